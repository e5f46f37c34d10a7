package com.brinedor.zlive.widget

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Asks for the next page when a downward scroll brings the end of the list near. It asks once per
 * load: setLoading(true) holds it back until the load ends with setLoading(false).
 */
class EndlessListener(
    private val layoutManager: RecyclerView.LayoutManager,
    private val onLoadMore: () -> Unit
) : RecyclerView.OnScrollListener() {

  private var loading = false

  /** Items left below the last visible one when the next page is asked for. */
  private val threshold: Int
    get() = when (layoutManager) {
      is GridLayoutManager -> VISIBLE_THRESHOLD * layoutManager.spanCount
      is StaggeredGridLayoutManager -> VISIBLE_THRESHOLD * layoutManager.spanCount
      else -> VISIBLE_THRESHOLD
    }

  fun setLoading(loading: Boolean) {
    this.loading = loading
  }

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    // Only a scroll towards the end counts.
    if (dy <= 0 || loading) return
    val total = layoutManager.itemCount
    val lastVisible = when (layoutManager) {
      is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
      is StaggeredGridLayoutManager ->
        layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: 0
      else -> return
    }
    if (total > 0 && lastVisible + threshold >= total) {
      loading = true
      onLoadMore()
    }
  }

  companion object {
    const val VISIBLE_THRESHOLD = 5
  }
}
