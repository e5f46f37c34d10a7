/*
 * Screen contract for the blocked-room list, adding onDeleteSuccess to RoomListScreen.
 * DefaultImpls holds static default bodies that implementers call with themselves as the first
 * argument. Most forward to ListScreen.DefaultImpls, and onDataChanged forwards to
 * RoomListScreen.DefaultImpls. A few are local: getSpanSize returns 1, onRefreshing and
 * onLoadingMore only turn loading on, and resetPadding does nothing.
 */
package com.brinedor.zlive.screen.blocked.room;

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

public interface BlockedRoomScreen extends RoomListScreen {
    /**
     * Called from BlockedRoomPresenter.delete once the delete succeeds; the fragment responds with
     * a toast.
     */
    void onDeleteSuccess(Room room);

    public static final class DefaultImpls {
        /**
         * Overriders must call through so the base list setup still runs.
         */
        @CallSuper
        public static void setupRecyclerView(BlockedRoomScreen screen, RecyclerView recyclerView) {
            ListScreen.DefaultImpls.setupRecyclerView(screen, recyclerView);
        }

        public static RecyclerView.LayoutManager provideLayoutManager(BlockedRoomScreen screen) {
            return ListScreen.DefaultImpls.provideLayoutManager(screen);
        }

        public static View defaultListView(BlockedRoomScreen screen, ViewManager manager,
                Function1<? super RecyclerView, Unit> block) {
            return ListScreen.DefaultImpls.defaultListView(screen, manager, block);
        }

        public static View createView(BlockedRoomScreen screen, Context ctx) {
            return ListScreen.DefaultImpls.createView(screen, ctx);
        }


        public static void smoothScrollToTop(BlockedRoomScreen screen) {
            ListScreen.DefaultImpls.smoothScrollToTop(screen);
        }

        public static int getSpanSize(BlockedRoomScreen screen, int position) {
            // Every row takes a single span, whatever its position.
            return 1;
        }

        public static void onRefreshing(BlockedRoomScreen screen, boolean it) {
            // The boolean argument is ignored, so loading is switched on whether it is true or
            // false.
            screen.setLoading(true);
        }

        public static void onLoadSliders(BlockedRoomScreen screen, Sliders sliders) {
            ListScreen.DefaultImpls.onLoadSliders(screen, sliders);
        }

        public static void onRefresh(BlockedRoomScreen screen, List<Room> data) {
            ListScreen.DefaultImpls.onRefresh(screen, data);
        }

        public static void onLoadingMore(BlockedRoomScreen screen) {
            // Only switches loading on; showing the new rows is left to onMoreLoaded.
            screen.setLoading(true);
        }

        public static void onMoreLoaded(BlockedRoomScreen screen, List<Room> data) {
            ListScreen.DefaultImpls.onMoreLoaded(screen, data);
        }

        public static void onLoadError(BlockedRoomScreen screen, Throwable it) {
            ListScreen.DefaultImpls.onLoadError(screen, it);
        }

        public static void clearItems(BlockedRoomScreen screen) {
            ListScreen.DefaultImpls.clearItems(screen);
        }

        public static void insertFeeds(BlockedRoomScreen screen, List<Feed> feeds) {
            ListScreen.DefaultImpls.insertFeeds(screen, feeds);
        }

        public static void setLoading(BlockedRoomScreen screen, boolean loading) {
            ListScreen.DefaultImpls.setLoading(screen, loading);
        }

        /**
         * The only default here that forwards to RoomListScreen rather than ListScreen.
         */
        public static void onDataChanged(BlockedRoomScreen screen, int startPosition, int count) {
            RoomListScreen.DefaultImpls.onDataChanged(screen, startPosition, count);
        }

        /**
         * Empty, so the recycler view's padding is left unchanged.
         */
        public static void resetPadding(BlockedRoomScreen screen, RecyclerView recyclerView) {
        }
    }
}
