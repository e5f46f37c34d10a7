package com.brinedor.zlive.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the given space around every item. The lists that use it pad themselves by the same space,
 * so items sit 2 spaces apart and 2 spaces from the edges. With RecyclerView.VERTICAL the space
 * goes only above and below each item; any other orientation (0, the default) puts it on every
 * side, as grids need.
 */
class SpaceItemDecoration @JvmOverloads constructor(
    private val space: Int,
    private val orientation: Int = 0
) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
      state: RecyclerView.State) {
    if (orientation == RecyclerView.VERTICAL) {
      outRect.set(0, space, 0, space)
    } else {
      outRect.set(space, space, space, space)
    }
  }
}
