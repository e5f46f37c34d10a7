/*
 * Defines the history screen contract: RoomListScreen plus refresh and onDeleteSuccess.
 * DefaultImpls gives static default bodies for the inherited methods, and most of them forward to
 * ListScreen.DefaultImpls. onDataChanged forwards to RoomListScreen.DefaultImpls instead.
 * getSpanSize, onLoadingMore, onRefreshing and resetPadding are written out locally.
 */
package com.brinedor.zlive.screen.history;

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

public interface HistoryScreen extends RoomListScreen {
    /**
     * HistoryFragment implements this by forwarding to its presenter's refresh.
     */
    void refresh();

    /**
     * HistoryPresenter calls this after a room's DelHistory request completes successfully.
     */
    void onDeleteSuccess(Room room);

    final class DefaultImpls {
        public static void clearItems(HistoryScreen screen) {
            ListScreen.DefaultImpls.clearItems(screen);
        }

        public static View createView(HistoryScreen screen, Context context) {
            return ListScreen.DefaultImpls.createView(screen, context);
        }

        public static View defaultListView(HistoryScreen screen, ViewManager manager, Function1<? super RecyclerView, Unit> init) {
            return ListScreen.DefaultImpls.defaultListView(screen, manager, init);
        }

        /**
         * Every position takes one span, whatever the position.
         */
        public static int getSpanSize(HistoryScreen screen, int position) {
            return 1;
        }

        public static void insertFeeds(HistoryScreen screen, List<Feed> feeds) {
            ListScreen.DefaultImpls.insertFeeds(screen, feeds);
        }

        public static void onDataChanged(HistoryScreen screen, int start, int count) {
            // Forwards to RoomListScreen rather than ListScreen, unlike most defaults here.
            RoomListScreen.DefaultImpls.onDataChanged(screen, start, count);
        }

        public static void onLoadError(HistoryScreen screen, Throwable error) {
            ListScreen.DefaultImpls.onLoadError(screen, error);
        }

        public static void onLoadSliders(HistoryScreen screen, Sliders sliders) {
            ListScreen.DefaultImpls.onLoadSliders(screen, sliders);
        }

        public static void onLoadingMore(HistoryScreen screen) {
            // Only raises the loading flag; loading the next page is left to other code.
            screen.setLoading(true);
        }

        public static void onMoreLoaded(HistoryScreen screen, List<Room> rooms) {
            ListScreen.DefaultImpls.onMoreLoaded(screen, rooms);
        }

        public static void onRefresh(HistoryScreen screen, List<Room> rooms) {
            ListScreen.DefaultImpls.onRefresh(screen, rooms);
        }

        public static void onRefreshing(HistoryScreen screen, boolean fromSwipe) {
            // fromSwipe is ignored, so a swipe refresh and any other refresh both just raise the
            // loading flag.
            screen.setLoading(true);
        }

        /**
         * Left empty, so the list's padding is not changed.
         */
        public static void resetPadding(HistoryScreen screen, RecyclerView recyclerView) {
        }

        public static RecyclerView.LayoutManager provideLayoutManager(HistoryScreen screen) {
            return ListScreen.DefaultImpls.provideLayoutManager(screen);
        }

        public static void setLoading(HistoryScreen screen, boolean load) {
            ListScreen.DefaultImpls.setLoading(screen, load);
        }

        @CallSuper
        public static void setupRecyclerView(HistoryScreen screen, RecyclerView recyclerView) {
            ListScreen.DefaultImpls.setupRecyclerView(screen, recyclerView);
        }

        public static void smoothScrollToTop(HistoryScreen screen) {
            ListScreen.DefaultImpls.smoothScrollToTop(screen);
        }
    }
}
