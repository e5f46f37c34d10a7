/*
 * Operations a cast dialog offers: showing it for a room and rate level, listing Cling
 * RemoteDevices, reporting play success or cast failure, handling stop, hiding, and querying
 * whether it is shown or connected.
 */
package com.brinedor.zlive.screen.cast;

import androidx.fragment.app.FragmentManager;

import org.fourthline.cling.model.meta.RemoteDevice;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.data.source.model.RateLevel;
import com.brinedor.zlive.screen.Screen;

import java.util.List;

public interface CastScreen extends Screen {

    void show(FragmentManager fragmentManager, Room room, RateLevel level);

    void showDevices(List<? extends RemoteDevice> devices);

    void onPlaySuccess();

    void onCastFailed(Throwable throwable);

    void onClickStop();

    void hide();

    boolean isShown();

    boolean isConnected();

    void refreshDevices();
}
