/*
 * Defines a list screen whose default methods build a swipe-to-refresh RecyclerView and keep the
 * shared items list in step with the MultiTypeAdapter as the presenter reports results. createView
 * goes through defaultListView, which assigns refresher, recyclerView and endlessListener, so
 * those must be set before any method that reads them runs. Pulling to refresh calls
 * presenter.refresh and reaching the end calls presenter.next. The presenter answers through
 * onRefresh, onMoreLoaded, onLoadSliders, insertFeeds and onLoadError, and each of these edits
 * items and notifies adapter. A leading Sliders entry acts as a header: clearItems keeps it and
 * insertFeeds does not count it.
 */
package com.brinedor.zlive.screen.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import me.drakeet.multitype.MultiTypeAdapter
import me.drakeet.multitype.Items
import timber.log.Timber
import com.brinedor.zlive.R
import com.brinedor.zlive.ZApp
import com.brinedor.zlive.colorful.colorful
import com.brinedor.zlive.data.DisplayableException
import com.brinedor.zlive.data.model.ErrorMessage
import com.brinedor.zlive.data.model.Feed
import com.brinedor.zlive.data.model.Keywords
import com.brinedor.zlive.data.model.Label
import com.brinedor.zlive.data.model.Sliders
import com.brinedor.zlive.ext.setSupportElevation
import com.brinedor.zlive.ext.smoothScrollToTop
import com.brinedor.zlive.ext.toast
import com.brinedor.zlive.ext.uiHandler
import com.brinedor.zlive.screen.HasToolbar
import com.brinedor.zlive.screen.Screen
import com.brinedor.zlive.screen.Scrollable
import com.brinedor.zlive.widget.EndlessListener
import com.brinedor.zlive.widget.ZRecyclerView
import com.brinedor.zlive.widget.item.ErrorItemBinder
import com.brinedor.zlive.widget.item.FeedAd
import com.brinedor.zlive.widget.item.FeedAdItemBinder
import com.brinedor.zlive.widget.item.FeedItemBinder
import com.brinedor.zlive.widget.item.SlidersItemBinder
import com.brinedor.zlive.widget.item.TipCard
import com.brinedor.zlive.widget.primaryToolbar
import dagger.android.O000000o
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.support.v4.swipeRefreshLayout
import org.jetbrains.anko.verticalLayout

interface ListScreen<MODEL> : Screen, Scrollable {

    val ctx: Context

    val presenter: ListPresenter<out ListScreen<MODEL>, MODEL>

    var recyclerView: RecyclerView

    var refresher: SwipeRefreshLayout

    val adapter: MultiTypeAdapter

    /**
     * Backing list for adapter and for the grid span lookup, so it must always match what the
     * adapter has been notified of; index 0 may hold a Sliders header.
     */
    val items: Items

    var endlessListener: EndlessListener

    /**
     * Posted by setLoading(true) with a delay, so the refresh spinner appears only if loading
     * lasts longer than DELAY_LOADING_MILLS.
     */
    val delayLoading: Runnable

    companion object {
        const val DELAY_LOADING_MILLS = 500L
    }

    override fun createView(context: Context): View {
        val ui = AnkoContext.create(context, this, false)
        // With a toolbar, the list sits below it inside a vertical layout; otherwise the refresh
        // layout is the root view.
        if (this is HasToolbar && canShowToolbar()) {
            return ui.verticalLayout {
                primaryToolbar(ui.owner) {
                    setSupportElevation(O000000o.dip(context, 2))
                    colorful { toolbar, colors ->
                        toolbar.setBackgroundColor(colors.primary)
                    }
                }
                defaultListView(this)
            }
        }
        return defaultListView(ui)
    }

    fun defaultListView(
        manager: ViewManager,
        init: (RecyclerView.() -> Unit)? = null
    ): View {
        refresher = manager.swipeRefreshLayout {
            colorful { layout, colors ->
                layout.setProgressBackgroundColorSchemeColor(colors.body)
                layout.setColorSchemeColors(colors.accent)
            }
            setOnRefreshListener {
                val firstItem = items.firstOrNull()
                // A Sliders header marked autoRemove is dropped before refreshing, and the padding
                // is recomputed since the header no longer occupies the top.
                if (firstItem is Sliders && firstItem.autoRemove) {
                    items.removeAt(0)
                    adapter.notifyItemRemoved(0)
                    resetPadding(recyclerView)
                }
                presenter.refresh()
            }
            isRefreshing = false

            // Order matters here: the layout manager must be set before the EndlessListener is
            // built from it and before setupRecyclerView, which reads layoutManager with a
            // non-null assertion.
            recyclerView = ZRecyclerView(context).apply {
                clipToPadding = false
                clipChildren = false
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                adapter = this@ListScreen.adapter
                val listLayoutManager = provideLayoutManager()
                layoutManager = listLayoutManager
                endlessListener = EndlessListener(listLayoutManager) {
                    presenter.next()
                }
                addOnScrollListener(endlessListener)
                setupRecyclerView(this)
                init?.invoke(this)
                // The caller's init block runs before the view is attached to the refresh layout.
                this@swipeRefreshLayout.addView(this)
            }
        }
        return refresher
    }

    override fun onRefreshing(refreshing: Boolean) {
        setLoading(true)
    }

    /**
     * Implementers that override this must call it, because it registers the shared binders and
     * installs the grid span lookup.
     */
    @CallSuper
    fun setupRecyclerView(view: RecyclerView) {
        resetPadding(view)
        adapter.register(FeedAd::class.java, FeedAdItemBinder())
        adapter.register(Throwable::class.java, ErrorItemBinder(presenter))
        adapter.register(Sliders::class.java, SlidersItemBinder(presenter.scene))
        adapter.register(Feed::class.java, FeedItemBinder(presenter.scene) { presenter.onFeedsWatched(it) })
        view.run {
            itemAnimator = DefaultItemAnimator()
            hasFixedSize()
            layoutManager!!.run {
                isItemPrefetchEnabled = false
                if (this is GridLayoutManager) {
                    // Full-width types span every column. Other items fall back to getSpanSize,
                    // which defaults to 1, so in a 3-column grid a Feed takes 3 cells and a plain
                    // item takes 1.
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return when (items[position]) {
                                is TipCard,
                                is Label,
                                is Sliders,
                                is Feed,
                                is Throwable,
                                is Keywords -> spanCount
                                else -> this@ListScreen.getSpanSize(position)
                            }
                        }
                    }
                }
            }
        }
    }

    fun registerBinder(binder: MultiTypeAdapter)

    fun provideLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
    }

    fun getSpanSize(position: Int) = 1

    fun resetPadding(view: RecyclerView) {}

    /**
     * Keeps a leading Sliders entry, so a refresh replaces only the content below the header.
     */
    fun clearItems() {
        if (items.firstOrNull() is Sliders) {
            val slider = items.first()
            items.clear()
            items.add(slider)
        } else {
            items.clear()
        }
    }

    /**
     * Scrolling to the top also triggers a new load.
     */
    override fun smoothScrollToTop() {
        recyclerView.smoothScrollToTop()
        presenter.refresh()
    }

    fun setLoading(loading: Boolean) {
        // removeCallbacks first keeps repeated calls from stacking several pending posts; the
        // spinner itself is switched on only when delayLoading runs.
        if (loading) {
            uiHandler.removeCallbacks(delayLoading)
            uiHandler.postDelayed(delayLoading, DELAY_LOADING_MILLS)
        } else {
            uiHandler.removeCallbacks(delayLoading)
            refresher.isRefreshing = loading
        }
        // The endless listener receives the same flag in both branches.
        endlessListener.setLoading(loading)
    }

    fun onLoadSliders(sliders: Sliders) {
        // An empty Sliders is ignored, leaving any existing header in place.
        if (!sliders.items.isEmpty()) {
            val firstItem = items.firstOrNull()
            // An existing header is replaced in place with a single-item change; otherwise a new
            // header is inserted at index 0 and the whole list is redrawn.
            if (firstItem != null && firstItem is Sliders) {
                items[0] = sliders
                adapter.notifyItemChanged(0)
                Timber.i("change item[0] with sliders")
            } else {
                items.add(0, sliders)
                Timber.i("insert item[0] with sliders")
                adapter.notifyDataSetChanged()
            }
            O000000o.setTopPadding(recyclerView, 0)
        }
    }

    fun onDataChanged(count: Int, total: Int) {

    }

    /**
     * The items after the kept header are replaced, onDataChanged receives the new full size, and
     * loading stops.
     */
    fun onRefresh(moreItems: List<MODEL>) {
        clearItems()
        items.addAll(moreItems)
        onDataChanged(0, items.size)
        adapter.notifyDataSetChanged()
        setLoading(false)
    }

    fun onLoadingMore() {
        setLoading(true)
    }

    fun onLoadError(e: Throwable) {
        Timber.e(e, "onLoadError")
        val err = ErrorMessage.from(e)
        // When status is 700 or nothing is shown yet, the list is replaced by one error item.
        // Otherwise a toast reports the error and the loaded items stay.
        if (err.status == 700 || items.size == 0) {
            items.clear()
            items.add(DisplayableException(
                    if (err.msg.contentEquals("timeout")) {
                        ZApp.get().getString(R.string.error_server_down)
                    } else {
                        e.message ?: ""
                    },
                    err.status))
            adapter.notifyDataSetChanged()
        } else {
            toast(err)
        }
        setLoading(false)
    }

    fun insertFeeds(feeds: List<Feed>) {
        if (feeds.isEmpty()) {
            return
        }
        // Feeds are inserted one by one into the live list, so each later feed's target index
        // already reflects earlier insertions. Only feeds that were actually inserted are returned
        // to the presenter.
        val watchedFeeds = feeds.filter { feed ->
            if (items.size >= feed.position) {
                // a feed's position counts only content items, not sliders or other feeds
                var position = 0
                var contentCount = 0
                items.forEachIndexed { index, item ->
                    if (item !is Sliders && item !is Feed) {
                        contentCount++
                    }
                    // position ends at the last index where the count equals feed.position. For
                    // [Sliders, A, B, C] with feed.position 2, that is index 2, giving [Sliders,
                    // A, Feed, B, C]. If the count never reaches the target, position stays 0.
                    if (contentCount == feed.position) {
                        position = index
                    }
                }
                items.add(position, feed)
                Timber.i("insert feed: position=${feed.position}, target=$position")
                adapter.notifyItemInserted(position)
                true
            } else {
                false
            }
        }
        presenter.onFeedsInserted(watchedFeeds)
    }

    fun onMoreLoaded(moreItems: List<MODEL>) {
        // New items are appended with a range notification starting at the old size. For example,
        // 10 existing items plus 5 new ones notify positions 10 to 14.
        if (moreItems.isNotEmpty()) {
            val start = items.size
            items.addAll(moreItems)
            adapter.notifyItemRangeInserted(start, moreItems.size)
        } else if (presenter.page > 1) {
            Toast.makeText(ctx, R.string.msg_no_more, Toast.LENGTH_SHORT).show()
        }
        setLoading(false)
    }
}
