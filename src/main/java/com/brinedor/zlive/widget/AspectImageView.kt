package com.brinedor.zlive.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView of a fixed aspect ratio (width / height). resizeMode tells which side follows the
 * other: RESIZE_MODE_FIXED_WIDTH takes the measured width and sets the height, and
 * RESIZE_MODE_FIXED_HEIGHT the reverse. RESIZE_MODE_NONE (or a ratio of 0) measures as a plain
 * ImageView.
 */
open class AspectImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

  var aspectRatio: Float = 0f
    set(value) {
      if (field != value) {
        field = value
        requestLayout()
      }
    }

  var resizeMode: Int = RESIZE_MODE_NONE
    set(value) {
      if (field != value) {
        field = value
        requestLayout()
      }
    }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val size = aspectSize(resizeMode, aspectRatio, measuredWidth, measuredHeight) ?: return
    super.onMeasure(MeasureSpec.makeMeasureSpec(size.first, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(size.second, MeasureSpec.EXACTLY))
  }

  companion object {
    const val RESIZE_MODE_NONE = 0
    const val RESIZE_MODE_FIXED_WIDTH = 1
    const val RESIZE_MODE_FIXED_HEIGHT = 2

    /**
     * The (width, height) that keeps ratio from the measured size under mode, or null when the
     * measured size stays.
     */
    @JvmStatic
    fun aspectSize(mode: Int, ratio: Float, width: Int, height: Int): Pair<Int, Int>? {
      if (ratio <= 0f) return null
      return when (mode) {
        RESIZE_MODE_FIXED_WIDTH -> Pair(width, (width / ratio).toInt())
        RESIZE_MODE_FIXED_HEIGHT -> Pair((height * ratio).toInt(), height)
        else -> null
      }
    }
  }
}
