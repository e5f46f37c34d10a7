/*
 * Defines the host view's contract: tab and fragment navigation, opening and closing rooms,
 * picture-in-picture, container visibility, menu refresh, auth handling, and update and notice
 * prompts. HostPresenter uses six of these, including navToRoom and showUpdate.
 */
package com.brinedor.zlive.screen.host;

import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brinedor.zlive.data.model.AppVersion;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.screen.Screen;
import com.brinedor.zlive.screen.room.RoomFragment;

public interface HostScreen extends Screen {

    void onFetchRoomFailed(Throwable t);


    boolean isFromLand();

    boolean isShowRoom();

    void replaceTab(String name);

   void onNavSelected(MenuItem item);

   void onReselectTab(MenuItem item);

    void updateMenu();

    void handleAuthEvent(boolean authorized);

    void navToAccount();

    void navToSetting();

    void pushFragment(Fragment fragment);

    /**
     * transitionView may be null, as HostPresenter.fetchRoom passes it, with transition set to
     * false.
     */
    void navToRoom(View transitionView, Room room, boolean transition);

    void startPIP(Room room);

    void stopPIP();

    void closeRoom(RoomFragment fragment);
    void showContainer();

    void hideContainer();


    void showUpdate(AppVersion version);

    void showNotice(int id, String message, String url, String action, boolean autoDismiss);

    /**
     * Static no-op onRefreshing that takes the screen as $this; calling it changes nothing.
     */
    public static final class DefaultImpls {
        public static void onRefreshing(HostScreen $this, boolean refreshing) {
        }
    }
}
