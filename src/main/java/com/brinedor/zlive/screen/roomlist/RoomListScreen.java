/*
 * Defines the view contract for room lists, and in DefaultImpls gives static default bodies that
 * each take the screen as their first argument. Most defaults forward to ListScreen.DefaultImpls.
 * The exceptions are onDataChanged, which splices FeedAd items into the screen's list; the two
 * loading callbacks, which set the loading flag through the screen; getSpanSize, which is fixed at
 * 1; and resetPadding, which does nothing. An implementation uses a default by calling the
 * matching static method with itself.
 */
package com.brinedor.zlive.screen.roomlist;

import android.content.Context;
import android.view.View;
import android.view.ViewManager;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import com.brinedor.zlive.Config;
import kotlin.jvm.functions.Function1;
import com.brinedor.zlive.data.counter.MemCounter;
import com.brinedor.zlive.data.model.Feed;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.data.model.Sliders;
import com.brinedor.zlive.screen.list.ListScreen;
import com.brinedor.zlive.widget.item.FeedAd;

import java.util.List;

import kotlin.Unit;

public interface RoomListScreen extends ListScreen<Room> {

    /**
     * Redeclared so that every implementer must supply it; DefaultImpls.onDataChanged is the body
     * it can delegate to.
     */
    @Override
    void onDataChanged(int positionStart, int itemCount);

    final class DefaultImpls {
        /**
         * Ads are inserted only when Config allows "ad_show_feed" and the MemCounter value under
         * "feed_ad" is below the "ad_feed_max" setting. This method does not change that counter.
         */
        public static void onDataChanged(RoomListScreen screen, int positionStart, int itemCount) {
            if (Config.INSTANCE.canShowAd("ad_show_feed")) {
                int maxCount = Config.INSTANCE.int_("ad_feed_max");
                if (MemCounter.INSTANCE.get("feed_ad") < maxCount) {
                    // 自己插入广告
                    if (screen.getItems().size() >= 6) {
                        screen.getItems().add(6, new FeedAd());
                    }
                    if (screen.getItems().size() >= 19) {
                        screen.getItems().add(19, new FeedAd());
                    }
                    if (screen.getItems().size() >= 32) {
                        screen.getItems().add(32, new FeedAd());
                    }
                }
            }
        }

        /**
         * Goes through screen.setLoading rather than ListScreen directly, so an implementation
         * that overrides setLoading still receives the flag.
         */
        public static void onLoadingMore(RoomListScreen screen) {
            screen.setLoading(true);
        }

        /**
         * Marks the screen as loading in the same way as onLoadingMore.
         */
        public static void onRefreshing(RoomListScreen screen, boolean byUser) {
            screen.setLoading(true);
        }

        public static void clearItems(RoomListScreen screen) {
            ListScreen.DefaultImpls.clearItems(screen);
        }

        public static View createView(RoomListScreen screen, Context context) {
            return ListScreen.DefaultImpls.createView(screen, context);
        }

        public static View defaultListView(RoomListScreen screen, ViewManager manager,
                Function1<? super RecyclerView, Unit> init) {
            return ListScreen.DefaultImpls.defaultListView(screen, manager, init);
        }

        /**
         * Every position takes a single span, ads included.
         */
        public static int getSpanSize(RoomListScreen screen, int position) {
            return 1;
        }

        public static void insertFeeds(RoomListScreen screen, List<Feed> feeds) {
            ListScreen.DefaultImpls.insertFeeds(screen, feeds);
        }

        public static void onLoadError(RoomListScreen screen, Throwable e) {
            ListScreen.DefaultImpls.onLoadError(screen, e);
        }

        public static void onLoadSliders(RoomListScreen screen, Sliders sliders) {
            ListScreen.DefaultImpls.onLoadSliders(screen, sliders);
        }

        public static void onMoreLoaded(RoomListScreen screen, List<Room> items) {
            ListScreen.DefaultImpls.onMoreLoaded(screen, items);
        }

        public static void onRefresh(RoomListScreen screen, List<Room> items) {
            ListScreen.DefaultImpls.onRefresh(screen, items);
        }

        public static RecyclerView.LayoutManager provideLayoutManager(RoomListScreen screen) {
            return ListScreen.DefaultImpls.provideLayoutManager(screen);
        }

        /**
         * The RecyclerView's padding is left as it is.
         */
        public static void resetPadding(RoomListScreen screen, RecyclerView view) {}

        public static void setLoading(RoomListScreen screen, boolean loading) {
            ListScreen.DefaultImpls.setLoading(screen, loading);
        }

        /**
         * Overrides are expected to still reach the shared ListScreen setup done here.
         */
        @CallSuper
        public static void setupRecyclerView(RoomListScreen screen, RecyclerView view) {
            ListScreen.DefaultImpls.setupRecyclerView(screen, view);
        }

        public static void smoothScrollToTop(RoomListScreen screen) {
            ListScreen.DefaultImpls.smoothScrollToTop(screen);
        }
    }
}
