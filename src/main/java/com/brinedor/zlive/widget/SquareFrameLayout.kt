/*
 * Makes the frame square by handing the width's measure spec to FrameLayout for both dimensions,
 * so the parent's height spec is ignored.
 */
package com.brinedor.zlive.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A FrameLayout as high as it is wide. */
open class SquareFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, widthMeasureSpec)
  }
}
