/*
 * Declares the follow tab's screen as a RoomListScreen with no methods of its own. DefaultImpls
 * gives static default bodies that take the screen as their first argument. Most forward to
 * ListScreen.DefaultImpls. onDataChanged instead forwards to RoomListScreen.DefaultImpls, which
 * FollowTabFragment's override also calls. resetPadding does nothing, getSpanSize is fixed, and
 * the loading hooks call back into the screen's own setLoading.
 */
package com.brinedor.zlive.screen.follow.tab;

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
import com.brinedor.zlive.screen.roomlist.RoomListScreen;

import java.util.List;

import kotlin.Unit;

public interface FollowTabScreen extends RoomListScreen {
    /**
     * The static bodies stand in for interface defaults, so implementing classes call them
     * explicitly with themselves as the screen.
     */
    final class DefaultImpls {
        public static void onRefresh(FollowTabScreen screen, List<Room> data) {
            ListScreen.DefaultImpls.onRefresh(screen, data);
        }

        public static RecyclerView.LayoutManager provideLayoutManager(FollowTabScreen screen) {
            return ListScreen.DefaultImpls.provideLayoutManager(screen);
        }

        @CallSuper
        public static void setupRecyclerView(FollowTabScreen screen, RecyclerView recyclerView) {
            ListScreen.DefaultImpls.setupRecyclerView(screen, recyclerView);
        }

        public static void setLoading(FollowTabScreen screen, boolean loading) {
            ListScreen.DefaultImpls.setLoading(screen, loading);
        }

        /**
         * Empty on purpose: the RecyclerView's padding is left untouched unless an implementation
         * overrides this.
         */
        public static void resetPadding(FollowTabScreen screen, RecyclerView recyclerView) {
        }

        public static void insertFeeds(FollowTabScreen screen, List<Feed> feeds) {
            ListScreen.DefaultImpls.insertFeeds(screen, feeds);
        }

        public static void onLoadError(FollowTabScreen screen, Throwable throwable) {
            ListScreen.DefaultImpls.onLoadError(screen, throwable);
        }

        public static void onMoreLoaded(FollowTabScreen screen, List<Room> data) {
            ListScreen.DefaultImpls.onMoreLoaded(screen, data);
        }

        public static View defaultListView(FollowTabScreen screen, ViewManager receiver,
                Function1<? super RecyclerView, Unit> init) {
            return ListScreen.DefaultImpls.defaultListView(screen, receiver, init);
        }

        public static void onLoadSliders(FollowTabScreen screen, Sliders sliders) {
            ListScreen.DefaultImpls.onLoadSliders(screen, sliders);
        }

        public static View createView(FollowTabScreen screen, Context context) {
            return ListScreen.DefaultImpls.createView(screen, context);
        }

        public static int getSpanSize(FollowTabScreen screen, int position) {
            // Fixed at 1, so in a span-based layout every item takes a single span whatever its
            // position.
            return 1;
        }

        public static void onDataChanged(FollowTabScreen screen, int position, int itemCount) {
            // Unlike the other defaults here, this one forwards to RoomListScreen rather than
            // ListScreen.
            RoomListScreen.DefaultImpls.onDataChanged(screen, position, itemCount);
        }

        public static void onRefreshing(FollowTabScreen screen, boolean refreshing) {
            // Calls setLoading on the screen itself, so an implementation's override is used
            // instead of the ListScreen default.
            screen.setLoading(true);
        }

        public static void onLoadingMore(FollowTabScreen screen) {
            // Same dispatch as onRefreshing: loading is switched on through the screen instance.
            screen.setLoading(true);
        }

        public static void clearItems(FollowTabScreen screen) {
            ListScreen.DefaultImpls.clearItems(screen);
        }
    }
}
