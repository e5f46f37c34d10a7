/*
 * View contract that CustomPresenter drives. It receives the saved list, search results, save or
 * sync outcomes and load errors, alongside user-action hooks such as search, save and drag start.
 */
package com.brinedor.zlive.screen.home.custom;

import androidx.recyclerview.widget.RecyclerView;

import com.brinedor.zlive.data.db.CustomChannel;
import com.brinedor.zlive.data.model.Channel;
import com.brinedor.zlive.screen.Screen;

import java.util.List;

public interface CustomScreen extends Screen {
    void refresh();
    void startDrag(RecyclerView.ViewHolder holder);
    void showSearchedChannel(List<Channel> channels);
    void updateChannels(List<CustomChannel> channels);
    void onClickSearch();
    void onQueryTextSubmit(String query);
    void onClickSave();
    void saveSuccess();
    void saveFailed(Throwable throwable);
    void syncSuccess();
    void syncFailed(Throwable throwable);
    void onSyncing();
    void loadError(Throwable error);

    public static final class DefaultImpls {
        /**
         * Does nothing with the refreshing flag.
         */
        public static void onRefreshing(CustomScreen $this, boolean refreshing) {
        }
    }
}
