/*
 * View contract that HomePresenter calls: it receives loaded channels and the results of delete,
 * move-to-first and revert requests.
 */
package com.brinedor.zlive.screen.home;

import android.view.View;

import com.brinedor.zlive.data.db.CustomChannel;
import com.brinedor.zlive.screen.Screen;

import java.util.List;

public interface HomeScreen extends Screen {

    void loadChannels(List<? extends CustomChannel> channels);

    void showOptions(View anchor);

    void deleteChannelSuccess(CustomChannel channel);

    void deleteChannelFailed();

    void moveChannelToFirstSuccess(CustomChannel channel);

    void revertChannelSuccess(CustomChannel channel);

    public static final class DefaultImpls {

        /**
         * Does nothing with the refreshing flag.
         */
        public static void onRefreshing(HomeScreen $this, boolean isRefreshing) {
        }

    }
}
