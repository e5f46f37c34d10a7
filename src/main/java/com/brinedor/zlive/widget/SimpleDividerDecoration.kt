package com.brinedor.zlive.widget

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brinedor.zlive.colorful.colorful

/**
 * A one-pixel line under every item but the last, across the list's padded width. Without a
 * divider of its own it draws the divider of the palette in use at drawing time, so it follows
 * theme switches.
 */
class SimpleDividerDecoration(var divider: Drawable?) : RecyclerView.ItemDecoration() {

  private val height = 1

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
      state: RecyclerView.State) {
    outRect.set(0, 0, 0, height)
  }

  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    val drawable = divider ?: colorful.divider
    val left = parent.paddingLeft
    val right = parent.width - parent.paddingRight
    for (i in 0 until parent.childCount - 1) {
      val child = parent.getChildAt(i)
      val params = child.layoutParams as RecyclerView.LayoutParams
      val top = child.bottom + params.bottomMargin
      drawable.setBounds(left, top, right, top + height)
      drawable.draw(c)
    }
  }
}
