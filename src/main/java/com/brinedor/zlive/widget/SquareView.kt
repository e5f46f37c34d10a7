package com.brinedor.zlive.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A plain View (a colour swatch, say) as high as it is wide. */
open class SquareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, widthMeasureSpec)
  }
}
