/*
 * Contract for the blocked-site list view: everything from ListScreen for BlockedSite items, plus
 * update, which redraws a single site after its blocked flag changes. DefaultImpls holds static
 * bodies for the ListScreen members, and each takes the screen as its first argument. Most forward
 * straight to ListScreen.DefaultImpls. A few instead return a fixed value, do nothing, or call
 * back into the screen object.
 */
package com.brinedor.zlive.screen.blocked.site;

import android.content.Context;
import android.view.View;
import android.view.ViewManager;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import com.brinedor.zlive.data.model.Feed;
import com.brinedor.zlive.data.model.Sliders;
import com.brinedor.zlive.screen.list.ListScreen;

import java.util.List;

import kotlin.Unit;

public interface BlockedSiteScreen extends ListScreen<BlockedSite> {

    final class DefaultImpls {
        public static void clearItems(BlockedSiteScreen blockedSiteScreen) {
            ListScreen.DefaultImpls.clearItems(blockedSiteScreen);
        }

        public static View createView(BlockedSiteScreen blockedSiteScreen, Context context) {
            return ListScreen.DefaultImpls.createView(blockedSiteScreen, context);
        }

        public static View defaultListView(BlockedSiteScreen blockedSiteScreen, ViewManager viewManager, Function1<? super RecyclerView, Unit> function1) {
            return ListScreen.DefaultImpls.defaultListView(blockedSiteScreen, viewManager, function1);
        }

        /**
         * The position is never consulted: for example, getSpanSize(screen, 7) is 1, like every
         * other position.
         */
        public static int getSpanSize(BlockedSiteScreen blockedSiteScreen, int i) {
            return 1;
        }

        public static void insertFeeds(BlockedSiteScreen blockedSiteScreen, List<Feed> list) {
            ListScreen.DefaultImpls.insertFeeds(blockedSiteScreen, list);
        }

        /**
         * Data-change notifications are ignored, and the start and count values passed in go
         * unused.
         */
        public static void onDataChanged(BlockedSiteScreen blockedSiteScreen, int i, int i2) {
        }

        public static void onLoadError(BlockedSiteScreen blockedSiteScreen, Throwable th) {
            ListScreen.DefaultImpls.onLoadError(blockedSiteScreen, th);
        }

        public static void onLoadSliders(BlockedSiteScreen blockedSiteScreen, Sliders sliders) {
            ListScreen.DefaultImpls.onLoadSliders(blockedSiteScreen, sliders);
        }

        /**
         * Calls setLoading on the screen object rather than on the static helper, so an
         * implementing class's own setLoading override takes effect.
         */
        public static void onLoadingMore(BlockedSiteScreen blockedSiteScreen) {
            blockedSiteScreen.setLoading(true);
        }

        public static void onMoreLoaded(BlockedSiteScreen blockedSiteScreen, List<BlockedSite> list) {
            ListScreen.DefaultImpls.onMoreLoaded(blockedSiteScreen, list);
        }

        public static void onRefresh(BlockedSiteScreen blockedSiteScreen, List<BlockedSite> list) {
            ListScreen.DefaultImpls.onRefresh(blockedSiteScreen, list);
        }

        /**
         * Like onLoadingMore, goes through the screen's own setLoading and passes true.
         */
        public static void onRefreshing(BlockedSiteScreen blockedSiteScreen, boolean z) {
            blockedSiteScreen.setLoading(true);
        }

        public static RecyclerView.LayoutManager provideLayoutManager(BlockedSiteScreen blockedSiteScreen) {
            return ListScreen.DefaultImpls.provideLayoutManager(blockedSiteScreen);
        }

        /**
         * Leaves the list's padding as it is.
         */
        public static void resetPadding(BlockedSiteScreen blockedSiteScreen, RecyclerView recyclerView) {
        }

        public static void setLoading(BlockedSiteScreen blockedSiteScreen, boolean z) {
            ListScreen.DefaultImpls.setLoading(blockedSiteScreen, z);
        }

        @CallSuper
        public static void setupRecyclerView(BlockedSiteScreen blockedSiteScreen, RecyclerView recyclerView) {
            ListScreen.DefaultImpls.setupRecyclerView(blockedSiteScreen, recyclerView);
        }

        public static void smoothScrollToTop(BlockedSiteScreen blockedSiteScreen) {
            ListScreen.DefaultImpls.smoothScrollToTop(blockedSiteScreen);
        }
    }

    /**
     * Called by the presenter after a block or unblock request succeeds and the flag has been
     * flipped. The fragment's version redraws the row for that site only if the site is still in
     * its items.
     */
    void update(BlockedSite blockedSite);
}
