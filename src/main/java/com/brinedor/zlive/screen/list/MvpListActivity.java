/*
 * Base activity for paged list screens. It meets ListScreen mostly by forwarding calls to
 * ListScreen.DefaultImpls with itself as receiver, and holds the state those defaults work on: the
 * Items list, the MultiTypeAdapter, the delayed-loading runnable and the RecyclerView,
 * SwipeRefreshLayout and EndlessListener. onCreate ties the adapter to the items and registers
 * binders. createView() stacks a toolbar above the default list, and scrolling to the top also
 * triggers a presenter refresh.
 */
package com.brinedor.zlive.screen.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.Items;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.data.model.Feed;
import com.brinedor.zlive.data.model.Sliders;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.screen.MvpActivity;
import com.brinedor.zlive.widget.ComponentsKt;
import com.brinedor.zlive.widget.EndlessListener;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko._LinearLayout;

public abstract class MvpListActivity<M, V extends ListScreen<M>, P extends ListPresenter<? extends V, M>> extends MvpActivity<V, P> implements ListScreen<M> {
    /**
     * Assigned through setEndlessListener, and getEndlessListener throws until then; recyclerView
     * and refresher work the same way.
     */
    public EndlessListener endlessListener;
    private final Items items = new Items();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Turns on the swipe refresh spinner when it runs, so refresher must be set by then or
     * getRefresher throws.
     */
    private final Runnable delayLoading = new Runnable() {
        @Override
        public final void run() {
            MvpListActivity.this.getRefresher().setRefreshing(true);
        }
    };
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refresher;

    @Override
    public View createView(Context ctx) {
        return ListScreen.DefaultImpls.createView(this, ctx);
    }

    @Override
    public Context getCtx() {
        return this;
    }

    @Override
    public MultiTypeAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public Items getItems() {
        return this.items;
    }

    @Override
    public Runnable getDelayLoading() {
        return this.delayLoading;
    }

    @Override
    public EndlessListener getEndlessListener() {
        EndlessListener endlessListener = this.endlessListener;
        // Kotlin's uninitialized-property exception is thrown here, so the return is reached only
        // with a non-null listener.
        if (endlessListener == null) {
            String str = "endlessListener";
            Intrinsics.throwUninitializedPropertyAccessException(str);
        }
        return endlessListener;
    }

    @Override
    public void setEndlessListener(EndlessListener endlessListener) {
        this.endlessListener = endlessListener;
    }

    @Override
    public RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            String str = "recyclerView";
            Intrinsics.throwUninitializedPropertyAccessException(str);
        }
        return recyclerView;
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public SwipeRefreshLayout getRefresher() {
        SwipeRefreshLayout swipeRefreshLayout = this.refresher;
        if (swipeRefreshLayout == null) {
            String str = "refresher";
            Intrinsics.throwUninitializedPropertyAccessException(str);
        }
        return swipeRefreshLayout;
    }

    @Override
    public void setRefresher(SwipeRefreshLayout swipeRefreshLayout) {
        this.refresher = swipeRefreshLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is given the same Items object that getItems returns, so the defaults and
        // the adapter share one list; binders are registered right after, once per onCreate.
        getAdapter().setItems(getItems());
        registerBinder(getAdapter());
    }

    @Override
    public void onRefreshing(boolean refreshing) {
        setLoading(true);
    }

    @Override
    public void smoothScrollToTop() {
        ViewExtKt.smoothScrollToTop(getRecyclerView());
        // Scrolling to the top also starts a new load through ListPresenter.refresh, which cancels
        // any pending next page.
        getPresenter().refresh();
    }

    @Override
    public void onRefresh(List<? extends M> items) {
        ListScreen.DefaultImpls.onRefresh(this, items);
    }

    @Override
    public void onMoreLoaded(List<? extends M> items) {
        ListScreen.DefaultImpls.onMoreLoaded(this, items);
    }

    @Override
    public void insertFeeds(List<Feed> feeds) {
        ListScreen.DefaultImpls.insertFeeds(this, feeds);
    }

    @Override
    public void onLoadSliders(Sliders sliders) {
        ListScreen.DefaultImpls.onLoadSliders(this, sliders);
    }

    @Override
    public void onLoadingMore() {
        // Loading more shows the same loading state that a refresh does.
        setLoading(true);
    }

    @Override
    public void onLoadError(Throwable e) {
        ListScreen.DefaultImpls.onLoadError(this, e);
    }

    @Override
    public void clearItems() {
        ListScreen.DefaultImpls.clearItems(this);
    }

    @Override
    public RecyclerView.LayoutManager provideLayoutManager() {
        return ListScreen.DefaultImpls.provideLayoutManager(this);
    }

    @Override
    public View defaultListView(ViewManager manager, Function1<? super RecyclerView, Unit> configuration) {
        return ListScreen.DefaultImpls.defaultListView(this, manager, configuration);
    }

    @Override
    @CallSuper
    public void setupRecyclerView(RecyclerView recyclerView) {
        ListScreen.DefaultImpls.setupRecyclerView(this, recyclerView);
    }

    @Override
    public void setLoading(boolean loading) {
        ListScreen.DefaultImpls.setLoading(this, loading);
    }

    @Override
    public View createView() {
        ViewManager manager = ViewExtKt.ankoCtx(this);
        // Builds a vertical LinearLayout through Anko's factory; children stack in insertion
        // order, so the toolbar lands above the list.
        View view = (View) Strings.invokeOnView(manager, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
        _LinearLayout layout = (_LinearLayout) view;
        // EmptyToolbarInit leaves the primary toolbar without any extra setup.
        ComponentsKt.primaryToolbar(layout, this, EmptyToolbarInit.INSTANCE);
        // No extra RecyclerView configuration is passed to the default list view.
        defaultListView(layout, null);
        // The layout is attached through addView on the delegate, with null layout params when the
        // delegate is not a ViewGroup.
        if (manager instanceof ViewGroup) {
            ((ViewGroup) manager).addView(view);
        } else {
            manager.addView(view, null);
        }
        return (LinearLayout) view;
    }

    @Override
    public int getSpanSize(int position) {
        // Every position takes a single span.
        return 1;
    }

    /**
     * This hook and resetPadding do nothing by default.
     */
    @Override
    public void onDataChanged(int start, int count) {
    }

    @Override
    public void resetPadding(RecyclerView recyclerView) {
    }
}
