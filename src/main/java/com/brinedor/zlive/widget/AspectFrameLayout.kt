package com.brinedor.zlive.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout of a fixed aspect ratio (width / height), sized as AspectImageView is: resizeMode
 * tells which side follows the other.
 */
open class AspectFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

  var aspectRatio: Float = 0f
    set(value) {
      if (field != value) {
        field = value
        requestLayout()
      }
    }

  var resizeMode: Int = AspectImageView.RESIZE_MODE_NONE
    set(value) {
      if (field != value) {
        field = value
        requestLayout()
      }
    }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val size = AspectImageView.aspectSize(resizeMode, aspectRatio, measuredWidth,
        measuredHeight) ?: return
    super.onMeasure(MeasureSpec.makeMeasureSpec(size.first, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(size.second, MeasureSpec.EXACTLY))
  }
}
