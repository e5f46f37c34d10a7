/*
 * View contract for the channel list; it adds nothing to ListScreen<Channel>. DefaultImpls holds
 * static default bodies that take the implementer as _this, and most of them forward to
 * ListScreen.DefaultImpls. A few differ: resetPadding and onDataChanged do nothing, getSpanSize
 * returns 1, and onRefreshing and onLoadingMore only call setLoading(true). ChannelsFragment
 * overrides resetPadding, setupRecyclerView and provideLayoutManager.
 */
package com.brinedor.zlive.screen.explore.channels;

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

public interface ChannelsScreen extends ListScreen<Channel> {

  final class DefaultImpls {
    public static View createView(ChannelsScreen _this, Context context) {
      return ListScreen.DefaultImpls.createView(_this, context);
    }

    @CallSuper
    public static void setupRecyclerView(ChannelsScreen _this,
        RecyclerView recyclerView) {
      ListScreen.DefaultImpls.setupRecyclerView(_this, recyclerView);
    }

    public static RecyclerView.LayoutManager provideLayoutManager(ChannelsScreen _this) {
      return ListScreen.DefaultImpls.provideLayoutManager(_this);
    }

    public static void onLoadSliders(ChannelsScreen _this, Sliders sliders) {
      ListScreen.DefaultImpls.onLoadSliders(_this, sliders);
    }

    public static void insertFeeds(ChannelsScreen _this, List<Feed> feeds) {
      ListScreen.DefaultImpls.insertFeeds(_this, feeds);
    }

    public static void setLoading(ChannelsScreen _this, boolean loading) {
      ListScreen.DefaultImpls.setLoading(_this, loading);
    }

    public static void clearItems(ChannelsScreen _this) {
      ListScreen.DefaultImpls.clearItems(_this);
    }

    /**
     * Empty by default; ChannelsFragment replaces it with 4dp padding on every side.
     */
    public static void resetPadding(ChannelsScreen _this, RecyclerView rv) {
    }

    public static View defaultListView(ChannelsScreen _this, ViewManager owner, Function1<? super RecyclerView, Unit> init) {
      return ListScreen.DefaultImpls.defaultListView(_this, owner, init);
    }

    /**
     * Every position takes one span, so in the fragment's three- or four-column grid each channel
     * fills exactly one cell.
     */
    public static int getSpanSize(ChannelsScreen _this, int position) {
      return 1;
    }

    public static void onDataChanged(ChannelsScreen _this, int start, int itemCount) {
    }

    public static void smoothScrollToTop(ChannelsScreen _this) {
      ListScreen.DefaultImpls.smoothScrollToTop(_this);
    }

    /**
     * isRefresh is ignored: both a refresh and a first load just show the loading state.
     */
    public static void onRefreshing(ChannelsScreen _this, boolean isRefresh) {
      _this.setLoading(true);
    }

    public static void onRefresh(ChannelsScreen _this, List<Channel> items) {
      ListScreen.DefaultImpls.onRefresh(_this, items);
    }

    public static void onMoreLoaded(ChannelsScreen _this, List<Channel> items) {
      ListScreen.DefaultImpls.onMoreLoaded(_this, items);
    }

    /**
     * Loading more only turns the loading state on; onMoreLoaded then handles the new items.
     */
    public static void onLoadingMore(ChannelsScreen _this) {
      _this.setLoading(true);
    }

    public static void onLoadError(ChannelsScreen _this, Throwable t) {
      ListScreen.DefaultImpls.onLoadError(_this, t);
    }
  }
}
