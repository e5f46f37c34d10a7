/*
 * The contract between BlockedChannelPresenter and BlockedChannelFragment: the ListScreen<Channel>
 * list callbacks plus onDeleteSuccess. DefaultImpls holds static bodies for the interface's
 * default methods, each taking the screen as $this. Most of them forward to
 * ListScreen.DefaultImpls, but resetPadding, getSpanSize, onRefreshing, onLoadingMore and
 * onDataChanged give their own behavior. BlockedChannelFragment overrides setupRecyclerView,
 * provideLayoutManager and resetPadding.
 */
package com.brinedor.zlive.screen.blocked.channel;

import android.content.Context;
import android.view.View;
import android.view.ViewManager;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import com.brinedor.zlive.data.model.Channel;
import com.brinedor.zlive.data.model.Feed;
import com.brinedor.zlive.data.model.Sliders;
import com.brinedor.zlive.screen.list.ListScreen;

import java.util.List;

import kotlin.Unit;

public interface BlockedChannelScreen extends ListScreen<Channel> {
    /**
     * Called by BlockedChannelPresenter.delete after the delete stream emits a Status.
     */
    void onDeleteSuccess(Channel c);

    final class DefaultImpls {
        /**
         * Any override must call up to this, as BlockedChannelFragment does through
         * ListScreen.DefaultImpls.
         */
        @CallSuper
        public static void setupRecyclerView(BlockedChannelScreen $this, RecyclerView recyclerView) {
            ListScreen.DefaultImpls.setupRecyclerView($this, recyclerView);
        }

        public static void insertFeeds(BlockedChannelScreen $this, List<Feed> feeds) {
            ListScreen.DefaultImpls.insertFeeds($this, feeds);
        }

        /**
         * Adds no padding by default; BlockedChannelFragment overrides it with 4dp.
         */
        public static void resetPadding(BlockedChannelScreen $this, RecyclerView recyclerView) {
        }

        public static int getSpanSize(BlockedChannelScreen $this, int position) {
            // Each item takes one span, so in the fragment's 3-column grid every row holds three
            // channels.
            return 1;
        }

        public static RecyclerView.LayoutManager provideLayoutManager(BlockedChannelScreen $this) {
            return ListScreen.DefaultImpls.provideLayoutManager($this);
        }

        public static void smoothScrollToTop(BlockedChannelScreen $this) {
            ListScreen.DefaultImpls.smoothScrollToTop($this);
        }

        public static void onRefreshing(BlockedChannelScreen $this, boolean byPull) {
            // byPull is ignored, so a pull refresh and any other refresh both just set loading to
            // true.
            $this.setLoading(true);
        }

        public static void setLoading(BlockedChannelScreen $this, boolean loading) {
            ListScreen.DefaultImpls.setLoading($this, loading);
        }

        public static void clearItems(BlockedChannelScreen $this) {
            ListScreen.DefaultImpls.clearItems($this);
        }

        public static void onMoreLoaded(BlockedChannelScreen $this, List<Channel> data) {
            ListScreen.DefaultImpls.onMoreLoaded($this, data);
        }

        public static void onRefresh(BlockedChannelScreen $this, List<Channel> data) {
            ListScreen.DefaultImpls.onRefresh($this, data);
        }

        public static void onLoadingMore(BlockedChannelScreen $this) {
            // Loading more uses the same loading flag as a refresh.
            $this.setLoading(true);
        }

        public static void onLoadError(BlockedChannelScreen $this, Throwable t) {
            ListScreen.DefaultImpls.onLoadError($this, t);
        }

        /**
         * Does nothing by default, so no change notification is sent for the given range.
         */
        public static void onDataChanged(BlockedChannelScreen $this, int start, int count) {
        }

        public static void onLoadSliders(BlockedChannelScreen $this, Sliders sliders) {
            ListScreen.DefaultImpls.onLoadSliders($this, sliders);
        }

        public static View createView(BlockedChannelScreen $this, Context context) {
            return ListScreen.DefaultImpls.createView($this, context);
        }

        public static View defaultListView(BlockedChannelScreen $this, ViewManager $receiver, Function1<? super RecyclerView, Unit> uiFun) {
            return ListScreen.DefaultImpls.defaultListView($this, $receiver, uiFun);
        }
    }
}
