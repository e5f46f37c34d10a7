/*
 * Puts a gap of space between grid columns and above every row but the first, so that each column
 * gives up the same total width. padding is the width each column must lose: the equal share of
 * the parent width minus the frame width left once all gaps are removed. needLeftSpacing carries
 * over from one call to the next, so a middle column's offsets depend on the item measured just
 * before it.
 */
package com.brinedor.zlive.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpaceDecoration(var space: Int, grid: GridLayoutManager) :
    RecyclerView.ItemDecoration() {
    private val spanCount = grid.spanCount
    var needLeftSpacing = false

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With width 1000, 3 spans and space 30, the frame width is 940 / 3 = 313 and padding is
        // 333 - 313 = 20. Column 0 gets right 20. Column 1 gets left 10 and right 10, after column
        // 0 has set needLeftSpacing. Column 2 gets left 20. This makes both gaps 30 and takes 20
        // from each column.
        val frameWidth = ((parent.width - space * (spanCount - 1)) / spanCount.toFloat()).toInt()
        val padding = parent.width / spanCount - frameWidth
        val params = view.layoutParams as RecyclerView.LayoutParams
        val itemPosition = params.viewAdapterPosition
        // Only positions below spanCount, the first row, get no top gap.
        if (itemPosition < spanCount) {
            outRect.top = 0
        } else {
            outRect.top = space
        }
        if (itemPosition % spanCount == 0) {
            outRect.left = 0
            outRect.right = padding.toInt()
            needLeftSpacing = true
        } else if ((itemPosition + 1) % spanCount == 0) {
            needLeftSpacing = false
            outRect.right = 0
            outRect.left = padding.toInt()
        } else if (needLeftSpacing) {
            needLeftSpacing = false
            outRect.left = space - padding.toInt()
            if ((itemPosition + 2) % spanCount == 0) {
                outRect.right = space - padding.toInt()
            } else {
                outRect.right = space / 2
            }
        } else {
            needLeftSpacing = false
            if ((itemPosition + 2) % spanCount == 0) {
                outRect.left = space / 2
                outRect.right = space - padding.toInt()
            } else {
                outRect.left = space / 2
                outRect.right = space / 2
            }
        }
        outRect.bottom = 0
    }
}
