/*
 * Screen contract for the prefer dialog, built on RoomListScreen and declaring no methods of its
 * own. DefaultImpls holds static default bodies that implementations call, passing themselves in.
 * Most of them forward to ListScreen.DefaultImpls, and onDataChanged forwards to
 * RoomListScreen.DefaultImpls. The exceptions are onRefreshing and onLoadingMore, which only
 * switch loading on, resetPadding, which does nothing, and getSpanSize, which gives every position
 * a span of 1.
 */
package com.brinedor.zlive.screen.prefer;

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

public interface PreferScreen extends RoomListScreen {
    /**
     * Each method takes the screen as its first argument so an implementing class can delegate,
     * for example setLoading(z) calling DefaultImpls.setLoading(this, z).
     */
    public final class DefaultImpls {
        public static void clearItems(PreferScreen preferScreen) {
            ListScreen.DefaultImpls.clearItems(preferScreen);
        }

        public static View createView(PreferScreen preferScreen, Context context) {
            return ListScreen.DefaultImpls.createView(preferScreen, context);
        }

        public static View defaultListView(PreferScreen preferScreen, ViewManager manager,
                                           Function1<? super RecyclerView, Unit> init) {
            return ListScreen.DefaultImpls.defaultListView(preferScreen, manager, init);
        }

        public static void insertFeeds(PreferScreen preferScreen, List<Feed> list) {
            ListScreen.DefaultImpls.insertFeeds(preferScreen, list);
        }

        public static void onLoadError(PreferScreen preferScreen, Throwable e) {
            ListScreen.DefaultImpls.onLoadError(preferScreen, e);
        }

        public static void onLoadSliders(PreferScreen preferScreen, Sliders sliders) {
            ListScreen.DefaultImpls.onLoadSliders(preferScreen, sliders);
        }

        public static void onRefreshing(PreferScreen preferScreen, boolean z) {
            // The flag z is ignored: refreshing always turns loading on, and this method never
            // turns it off.
            preferScreen.setLoading(true);
        }

        public static void onLoadingMore(PreferScreen preferScreen) {
            // The call goes through setLoading on the screen, so an implementation's own
            // setLoading override runs instead of the ListScreen default.
            preferScreen.setLoading(true);
        }

        public static void onMoreLoaded(PreferScreen preferScreen, List<Room> list) {
            ListScreen.DefaultImpls.onMoreLoaded(preferScreen, list);
        }

        public static void onRefresh(PreferScreen preferScreen, List<Room> list) {
            ListScreen.DefaultImpls.onRefresh(preferScreen, list);
        }

        public static RecyclerView.LayoutManager provideLayoutManager(PreferScreen preferScreen) {
            return ListScreen.DefaultImpls.provideLayoutManager(preferScreen);
        }

        public static void setLoading(PreferScreen preferScreen, boolean z) {
            ListScreen.DefaultImpls.setLoading(preferScreen, z);
        }

        @CallSuper
        public static void setupRecyclerView(PreferScreen preferScreen, RecyclerView recyclerView) {
            ListScreen.DefaultImpls.setupRecyclerView(preferScreen, recyclerView);
        }

        public static void smoothScrollToTop(PreferScreen preferScreen) {
            ListScreen.DefaultImpls.smoothScrollToTop(preferScreen);
        }

        public static void onDataChanged(PreferScreen preferScreen, int i, int i1) {
            RoomListScreen.DefaultImpls.onDataChanged(preferScreen, i, i1);
        }

        /**
         * 不需要有padding
         */
        public static void resetPadding(PreferScreen preferScreen, RecyclerView recyclerView) {
        }

        /**
         * Every position takes one span whatever i is, so position 0 and position 7 both return 1.
         */
        public static int getSpanSize(PreferScreen preferScreen, int i) {
            return 1;
        }
    }
}
