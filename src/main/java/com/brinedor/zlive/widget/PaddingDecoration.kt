/*
 * Gives RecyclerView items whose adapter entry is an instance of clazz a trailing gap of size
 * pixels: below them in vertical lists, to their right otherwise.
 */
package com.brinedor.zlive.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import me.drakeet.multitype.MultiTypeAdapter
class PaddingDecoration(private val orientation: Int,
                        val size: Int, private val clazz: Class<Any>? = null
) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    clazz ?: return
    val itemId = parent.getChildItemId(view)
    if (itemId == RecyclerView.NO_ID) {
      return
    }

    val adapter = parent.adapter as MultiTypeAdapter
    // The child's item id is used directly as the index into the adapter's item list.
    val item = adapter.items[itemId.toInt()]

    if (!clazz.isInstance(item)) return

    if (orientation == RecyclerView.VERTICAL) {
      outRect.set(0, 0, 0, size)
    } else {
      outRect.set(0, 0, size, 0)
    }
  }
}
