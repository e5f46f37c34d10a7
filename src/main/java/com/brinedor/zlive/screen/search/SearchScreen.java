/*
 * Defines the search screen's contract on top of the room-list screen, with callbacks for loading
 * and clearing history, hot keywords, query submission and keyword clicks. DefaultImpls gives
 * static bodies for the inherited list methods. Twelve of them delegate to ListScreen.DefaultImpls
 * and one to RoomListScreen.DefaultImpls. The other four are local: both loading hooks set the
 * loading flag, resetPadding does nothing and every position reports a span size of 1.
 */
package com.brinedor.zlive.screen.search;

import android.content.Context;
import android.view.View;
import android.view.ViewManager;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import com.brinedor.zlive.data.db.SearchHistory;
import com.brinedor.zlive.data.model.Feed;
import com.brinedor.zlive.data.model.Hot;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.data.model.Sliders;
import com.brinedor.zlive.screen.list.ListScreen;
import com.brinedor.zlive.screen.roomlist.RoomListScreen;

import java.util.List;

import kotlin.Unit;

public interface SearchScreen extends RoomListScreen {

  public void showHistorys();

  public void onLoadHistory(List<SearchHistory> historys);

  public void onLoadHots(List<Hot> hots);

  public void onQueryTextSubmit(String query);

  public void onClearHistory();

  public void onClickHistory(SearchHistory history);

  public void onClearSearch();

  public void onClickKeyword(String keyword);

  public static final class DefaultImpls {
    /**
     * Sets loading whatever isLoadingMore is, so a refresh and a load-more show the same loading
     * state.
     */
    public static void onRefreshing(SearchScreen screen, boolean isLoadingMore) {
      screen.setLoading(true);
    }

    public static void onMoreLoaded(SearchScreen screen, List<Room> moreFeeds) {
      ListScreen.DefaultImpls.onMoreLoaded(screen, moreFeeds);
    }

    public static void onLoadError(SearchScreen screen, Throwable error) {
      ListScreen.DefaultImpls.onLoadError(screen, error);
    }

    public static void smoothScrollToTop(SearchScreen screen) {
      ListScreen.DefaultImpls.smoothScrollToTop(screen);
    }

    /**
     * Leaves the RecyclerView's padding as it is.
     */
    public static void resetPadding(SearchScreen screen, RecyclerView recyclerView) {
    }

    public static void onRefresh(SearchScreen screen, List<Room> feeds) {
      ListScreen.DefaultImpls.onRefresh(screen, feeds);
    }

    public static void insertFeeds(SearchScreen screen, List<Feed> feeds) {
      ListScreen.DefaultImpls.insertFeeds(screen, feeds);
    }

    /**
     * The only default routed to RoomListScreen rather than ListScreen.
     */
    public static void onDataChanged(SearchScreen screen, int offset, int size) {
      RoomListScreen.DefaultImpls.onDataChanged(screen, offset, size);
    }

    public static void onLoadSliders(SearchScreen screen, Sliders sliders) {
      ListScreen.DefaultImpls.onLoadSliders(screen, sliders);
    }

    public static View createView(SearchScreen screen, Context ctx) {
      return ListScreen.DefaultImpls.createView(screen, ctx);
    }

    /**
     * Same body as onRefreshing: it only turns the loading state on.
     */
    public static void onLoadingMore(SearchScreen screen) {
      screen.setLoading(true);
    }

    public static View defaultListView(SearchScreen screen, ViewManager manager,
        Function1<? super RecyclerView, Unit> block) {
      return ListScreen.DefaultImpls.defaultListView(screen, manager, block);
    }

    @CallSuper
    public static void setupRecyclerView(SearchScreen screen, RecyclerView recyclerView) {
      ListScreen.DefaultImpls.setupRecyclerView(screen, recyclerView);
    }

    public static RecyclerView.LayoutManager provideLayoutManager(SearchScreen screen) {
      return ListScreen.DefaultImpls.provideLayoutManager(screen);
    }

    /**
     * Each position takes exactly one span, whatever position is passed.
     */
    public static int getSpanSize(SearchScreen screen, int position) {
      return 1;
    }

    public static void setLoading(SearchScreen screen, boolean loading) {
      ListScreen.DefaultImpls.setLoading(screen, loading);
    }

    public static void clearItems(SearchScreen screen) {
      ListScreen.DefaultImpls.clearItems(screen);
    }
  }

}
