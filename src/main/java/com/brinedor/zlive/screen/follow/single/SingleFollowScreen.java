/*
 * Declares the list screen for a single followed-room view. It adds only refresh() to
 * ListScreen<Room>. DefaultImpls holds static default bodies: each takes the screen as an explicit
 * first argument so that implementing classes can call them from their overrides. Most of these
 * defaults forward to ListScreen.DefaultImpls. A few do their own work instead: padding reset and
 * data-change notices do nothing, the span size is fixed, and the loading hooks call back into the
 * screen.
 */
package com.brinedor.zlive.screen.follow.single;

import android.content.Context;
import android.view.View;
import android.view.ViewManager;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import com.brinedor.zlive.data.model.Feed;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.data.model.Sliders;
import com.brinedor.zlive.screen.list.ListScreen;

import java.util.List;

import kotlin.Unit;

public interface SingleFollowScreen extends ListScreen<Room> {
    /**
     * No default body exists for this in DefaultImpls, so every implementing class must supply its
     * own.
     */
    void refresh();

    /**
     * Each static method mirrors an interface method and receives the screen explicitly, because
     * the defaults live outside the interface.
     */
    final class DefaultImpls {
        public static void onRefresh(SingleFollowScreen screen, List<Room> data) {
            ListScreen.DefaultImpls.onRefresh(screen, data);
        }

        public static RecyclerView.LayoutManager provideLayoutManager(SingleFollowScreen screen) {
            return ListScreen.DefaultImpls.provideLayoutManager(screen);
        }

        /**
         * The AndroidX annotation tells lint that overrides must call this default, so the
         * ListScreen setup of the RecyclerView still runs.
         */
        @CallSuper
        public static void setupRecyclerView(SingleFollowScreen screen, RecyclerView recyclerView) {
            ListScreen.DefaultImpls.setupRecyclerView(screen, recyclerView);
        }

        public static void setLoading(SingleFollowScreen screen, boolean loading) {
            ListScreen.DefaultImpls.setLoading(screen, loading);
        }

        /**
         * Deliberately empty, so the RecyclerView's padding stays as set elsewhere unless an
         * implementation overrides this.
         */
        public static void resetPadding(SingleFollowScreen screen, RecyclerView recyclerView) {
        }

        public static void insertFeeds(SingleFollowScreen screen, List<Feed> feeds) {
            ListScreen.DefaultImpls.insertFeeds(screen, feeds);
        }

        public static void onLoadError(SingleFollowScreen screen, Throwable throwable) {
            ListScreen.DefaultImpls.onLoadError(screen, throwable);
        }

        public static void onMoreLoaded(SingleFollowScreen screen, List<Room> data) {
            ListScreen.DefaultImpls.onMoreLoaded(screen, data);
        }

        public static View defaultListView(SingleFollowScreen screen, ViewManager receiver,
                Function1<? super RecyclerView, Unit> init) {
            return ListScreen.DefaultImpls.defaultListView(screen, receiver, init);
        }

        public static void onLoadSliders(SingleFollowScreen screen, Sliders sliders) {
            ListScreen.DefaultImpls.onLoadSliders(screen, sliders);
        }

        public static View createView(SingleFollowScreen screen, Context context) {
            return ListScreen.DefaultImpls.createView(screen, context);
        }

        /**
         * Returns 1 for every position. With a span-based layout manager, each item therefore
         * fills exactly one span.
         */
        public static int getSpanSize(SingleFollowScreen screen, int position) {
            return 1;
        }

        /**
         * Empty, so change notices are ignored by default. This differs from FollowTabScreen,
         * which forwards them to RoomListScreen.
         */
        public static void onDataChanged(SingleFollowScreen screen, int position, int itemCount) {
        }

        public static void clearItems(SingleFollowScreen screen) {
            ListScreen.DefaultImpls.clearItems(screen);
        }

        public static void onRefreshing(SingleFollowScreen screen, boolean refreshing) {
            // Goes through the screen's own setLoading rather than the ListScreen default, so an
            // override in the implementing class takes effect.
            screen.setLoading(true);
        }

        public static void onLoadingMore(SingleFollowScreen screen) {
            // Same dispatch as onRefreshing: loading is switched on through the screen instance,
            // so overrides apply.
            screen.setLoading(true);
        }
    }
}
