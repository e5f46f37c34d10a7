/*
 * Declares the room-list screen contract with callbacks for being blocked and for the outcome of
 * adding a favorite, and supplies default bodies in DefaultImpls as static methods that take the
 * screen as an explicit receiver. Most defaults forward straight to ListScreen.DefaultImpls and
 * one goes to RoomListScreen.DefaultImpls. A few are local: no padding reset, a span size of 1,
 * and loading callbacks that route through the receiver's own setLoading.
 */
package com.brinedor.zlive.screen.rooms;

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

public interface RoomsScreen extends RoomListScreen {
  /**
   * Has no default body in DefaultImpls, so every implementer must decide how to react.
   */
  void onBlocked();

  /**
   * This and the next method report the two outcomes of adding a favorite. The failure variant
   * carries the Throwable and the success variant carries nothing, and neither has a default.
   */
  void addFavoriteFailed(Throwable error);
  void addFavoriteSuccess();

  /**
   * Holds static default bodies. A Java class implementing RoomsScreen calls these with itself as
   * receiver for any member it does not override.
   */
  final class DefaultImpls {
    /**
     * The body is empty, so by default the RecyclerView's padding is left unchanged.
     */
    public static void resetPadding(
        RoomsScreen receiver,
        RecyclerView recyclerView) {
    }

    /**
     * Every position takes one span, so in a grid layout each item fills a single cell.
     */
    public static int getSpanSize(RoomsScreen receiver, int position) {
      return 1;
    }

    @CallSuper
    public static void setupRecyclerView(
        RoomsScreen receiver,
        RecyclerView recyclerView) {
      ListScreen.DefaultImpls.setupRecyclerView(receiver, recyclerView);
    }

    public static void onDataChanged(
        RoomsScreen receiver,
        int pos,
        int count) {
      // Forwards to RoomListScreen rather than ListScreen, so change notifications for the range
      // of count items starting at pos follow the room-list handling.
      RoomListScreen.DefaultImpls.onDataChanged(receiver, pos, count);
    }

    public static void clearItems(RoomsScreen receiver) {
      com.brinedor.zlive.screen.list.ListScreen.DefaultImpls.clearItems(receiver);
    }

    public static RecyclerView.LayoutManager provideLayoutManager(RoomsScreen receiver) {
      return com.brinedor.zlive.screen.list.ListScreen.DefaultImpls.provideLayoutManager(receiver);
    }

    public static View createView(RoomsScreen receiver, Context ctx) {
      return com.brinedor.zlive.screen.list.ListScreen.DefaultImpls.createView(receiver, ctx);
    }

    public static void onMoreLoaded(RoomsScreen receiver, List<Room> feeds) {
      com.brinedor.zlive.screen.list.ListScreen.DefaultImpls.onMoreLoaded(receiver, feeds);
    }

    public static void smoothScrollToTop(RoomsScreen receiver) {
      com.brinedor.zlive.screen.list.ListScreen.DefaultImpls.smoothScrollToTop(receiver);
    }

    public static View defaultListView(
        RoomsScreen receiver,
        ViewManager manager,
        Function1<? super RecyclerView, Unit> setup) {
      return com.brinedor.zlive.screen.list.ListScreen.DefaultImpls.defaultListView(receiver, manager, setup);
    }

    public static void setLoading(RoomsScreen receiver, boolean loading) {
      com.brinedor.zlive.screen.list.ListScreen.DefaultImpls.setLoading(receiver, loading);
    }

    public static void insertFeeds(RoomsScreen receiver, List<Feed> feeds) {
      com.brinedor.zlive.screen.list.ListScreen.DefaultImpls.insertFeeds(receiver, feeds);
    }

    public static void onLoadError(RoomsScreen receiver, Throwable error) {
      com.brinedor.zlive.screen.list.ListScreen.DefaultImpls.onLoadError(receiver, error);
    }

    public static void onLoadSliders(RoomsScreen receiver, Sliders sliders) {
      com.brinedor.zlive.screen.list.ListScreen.DefaultImpls.onLoadSliders(receiver, sliders);
    }

    public static void onRefresh(RoomsScreen receiver, List<Room> feeds) {
      com.brinedor.zlive.screen.list.ListScreen.DefaultImpls.onRefresh(receiver, feeds);
    }

    /**
     * Calls setLoading on the receiver rather than on the static default, so an implementer's
     * override of setLoading takes effect here.
     */
    public static void onLoadingMore(RoomsScreen receiver) {
      receiver.setLoading(true);
    }

    /**
     * Like onLoadingMore, this dispatches setLoading(true) through the receiver.
     */
    public static void onRefreshing(RoomsScreen receiver, boolean refreshing) {
      receiver.setLoading(true);
    }
  }
}
