package com.brinedor.zlive.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Puts the given space around every item. The lists that use it pad themselves by the same space,
 * so items sit 2 spaces apart and 2 spaces from the edges. With RecyclerView.VERTICAL the space
 * goes only above and below each item; any other orientation (0, the default) puts it on every
 * side, as grids need.
 */
class SpaceItemDecoration(
    private val space: Int,
    private val orientation: Int
) : RecyclerView.ItemDecoration() {

  constructor(space: Int) : this(space, 0)

  /**
   * The defaults form that Java callers use: bit 2 of mask means "orientation not given".
   */
  constructor(space: Int, orientation: Int, mask: Int, marker: DefaultConstructorMarker?) :
      this(space, if (mask and 2 != 0) 0 else orientation)

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
      state: RecyclerView.State) {
    if (orientation == RecyclerView.VERTICAL) {
      outRect.set(0, space, 0, space)
    } else {
      outRect.set(space, space, space, space)
    }
  }
}
