package com.brinedor.zlive.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.brinedor.zlive.R
import com.brinedor.zlive.data.Prefs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.dip
import timber.log.Timber as Logger2
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * Holds the player of a room (or of the pip window) as its only child. Expanded, the child is
 * dragged down through the drag helper: past 20% of its height the room is shrunk
 * (onViewSlidedDown), short of it the child springs back (onViewSlidedUp). Minimized, raw touch
 * moves shrinkRect and reports it (onRectChanged), and dragging it more than 40% off a side
 * dismisses it (onViewDismissed). The minimized size follows Prefs.minimizedSize, and the last
 * minimized position is kept per orientation.
 */
class DragLayout(context: Context) : FrameLayout(context) {

  interface Callback {
    fun onRectChanged(rect: Rect)

    fun onViewSlide(factor: Float)

    fun onViewSlidedDown()

    fun onViewSlidedUp()

    fun onViewDragging()

    fun onViewDismissed()
  }

  var callback: Callback? = null

  /** Only flips the flag: the owner lays the view out for it. */
  var minimized = false

  /**
   * Position of the minimized view inside parentRect. Handed out as is, so a caller that changes
   * it moves it here too.
   */
  val shrinkRect = Rect()

  private val parentRect = Rect()
  private var ratio = 16f / 9f
  private var offsetX = 0
  private var offsetY = 0
  private var downX = 0f
  private var downY = 0f
  private var lastX = 0f
  private var lastY = 0f
  private var isDragging = false
  private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
  // Touches starting this close to the top or bottom edge are left to the player's own gestures.
  private val edgeSize = context.dip(16)
  private val pref = context.getSharedPreferences("pip", Context.MODE_PRIVATE)
  private val dragHelper = ViewDragHelper.create(this, 1f, DragHelperCallback())
  private var disposable: Disposable? = null
  private var contentView: View? = null

  init {
    resetContent()
    outlineProvider = ViewOutlineProvider.BOUNDS
  }

  private val landscape: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

  /**
   * The origin is always 0,0: parentRect carries the size of the window content, or of the display
   * when no content view is found. shrinkRect is reclamped, as the parent may have shrunk.
   */
  private fun updateParentRect() {
    val view = rootView?.findViewById<View>(android.R.id.content)
    if (view != null && view.width > 0) {
      parentRect.set(0, 0, view.width, view.height)
    } else {
      val metrics = resources.displayMetrics
      parentRect.set(0, 0, metrics.widthPixels, metrics.heightPixels)
    }
    clampShrinkRect()
    Logger2.d("parentRect: $parentRect")
  }

  /** Shifts without resizing; right and bottom are checked last, so they win. */
  private fun clampShrinkRect() {
    if (shrinkRect.left < 0) shrinkRect.offset(-shrinkRect.left, 0)
    if (shrinkRect.top < 0) shrinkRect.offset(0, -shrinkRect.top)
    if (shrinkRect.right > parentRect.width()) {
      shrinkRect.offset(parentRect.width() - shrinkRect.right, 0)
    }
    if (shrinkRect.bottom > parentRect.height()) {
      shrinkRect.offset(0, parentRect.height() - shrinkRect.bottom)
    }
  }

  /** A new video ratio (width / height) resizes the minimized view. */
  fun updateRatio(ratio: Float) {
    if (ratio <= 0f || ratio.isNaN() || ratio.isInfinite()) return
    this.ratio = ratio
    resetContent()
  }

  /**
   * Clears drag offsets and fade, sizes the minimized view from Prefs.minimizedSize with its long
   * side, then restores the saved position or falls back to the bottom-right corner.
   */
  fun resetContent() {
    offsetX = 0
    offsetY = 0
    alpha = 1f
    updateParentRect()
    val metrics = resources.displayMetrics
    val size = when (Prefs.minimizedSize.get()) {
      "large" -> resources.getDimensionPixelSize(R.dimen.j8)
      "super" -> min(metrics.widthPixels, metrics.heightPixels)
      else -> resources.getDimensionPixelSize(R.dimen.j9)
    }
    val width: Int
    val height: Int
    if (ratio > 1) {
      width = size
      height = (size / ratio).toInt()
    } else {
      width = (size * ratio).toInt()
      height = size
    }
    val key = if (landscape) "l" else "p"
    val x = pref.getInt("${key}_x", -1)
    val y = pref.getInt("${key}_y", -1)
    // A saved position counts only for the same screen size.
    if (pref.getInt("${key}_pixels", 0) == metrics.widthPixels * metrics.heightPixels
        && x >= 0 && y >= 0) {
      shrinkRect.set(x, y, x + width, y + height)
    } else {
      val margin = context.dip(16)
      val left = parentRect.right - margin - width
      val top = parentRect.bottom - margin - height
      shrinkRect.set(left, top, left + width, top + height)
    }
    clampShrinkRect()
    requestLayout()
    if (minimized) {
      callback?.onRectChanged(shrinkRect)
    }
    Logger2.d("shrinkRect: $shrinkRect")
  }

  private fun saveShrinkRect() {
    val metrics = resources.displayMetrics
    val key = if (landscape) "l" else "p"
    pref.edit().putInt("${key}_pixels", metrics.widthPixels * metrics.heightPixels)
        .putInt("${key}_x", shrinkRect.left)
        .putInt("${key}_y", shrinkRect.top)
        .apply()
    Logger2.v("saveShrinkRect: $shrinkRect")
  }

  override fun computeScroll() {
    if (dragHelper.continueSettling(true)) {
      ViewCompat.postInvalidateOnAnimation(this)
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // A new minimized size applies at once, on the main thread, while attached.
    disposable = Prefs.minimizedSize.listen()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { resetContent() }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    disposable?.dispose()
    disposable = null
  }

  override fun onConfigurationChanged(newConfig: Configuration?) {
    super.onConfigurationChanged(newConfig)
    updateParentRect()
    if (minimized) {
      callback?.onRectChanged(shrinkRect)
    }
  }

  override fun onViewAdded(child: View) {
    super.onViewAdded(child)
    if (contentView == null) {
      contentView = child
    }
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    // The drag offsets survive every layout pass.
    contentView?.offsetTopAndBottom(offsetY)
    contentView?.offsetLeftAndRight(offsetX)
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    // In landscape while expanded, the player's own gestures take everything.
    if (landscape && !minimized) {
      return super.onInterceptTouchEvent(ev)
    }
    if (minimized) {
      // Children keep their taps (a close button, say); a move past the slop becomes a drag.
      when (ev.actionMasked) {
        MotionEvent.ACTION_DOWN -> {
          downX = ev.rawX
          downY = ev.rawY
          lastX = downX
          lastY = downY
          isDragging = false
        }
        MotionEvent.ACTION_MOVE ->
          return hypot(ev.rawX - downX, ev.rawY - downY) >= touchSlop
      }
      return false
    }
    val action = ev.actionMasked
    if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
      dragHelper.cancel()
      return false
    }
    return dragHelper.shouldInterceptTouchEvent(ev)
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (landscape && !minimized) {
      return true
    }
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        downX = event.rawX
        downY = event.rawY
        lastX = downX
        lastY = downY
        isDragging = false
      }
      MotionEvent.ACTION_MOVE -> {
        if (minimized && !isDragging &&
            hypot(event.rawX - downX, event.rawY - downY) >= touchSlop) {
          isDragging = true
          callback?.onViewDragging()
        }
        if (minimized && isDragging) {
          shrinkRect.offset((event.rawX - lastX).toInt(), (event.rawY - lastY).toInt())
          callback?.onRectChanged(shrinkRect)
          // Fades with the part of the width that hangs over a side.
          val exceeded = when {
            shrinkRect.left < 0 -> -shrinkRect.left
            shrinkRect.right > parentRect.width() -> shrinkRect.right - parentRect.width()
            else -> 0
          }
          alpha = 1 - exceeded.toFloat() / max(1, shrinkRect.width())
          lastX = event.rawX
          lastY = event.rawY
        }
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        if (minimized && isDragging) {
          clampShrinkRect()
          // More than 40% of the width off a side dismisses the view.
          if (alpha < 0.6f) {
            callback?.onViewDismissed()
          } else {
            callback?.onRectChanged(shrinkRect)
            alpha = 1f
          }
          saveShrinkRect()
          isDragging = false
        }
      }
    }
    if (!minimized && downY > edgeSize && downY < height - edgeSize) {
      try {
        dragHelper.processTouchEvent(event)
      } catch (e: IllegalArgumentException) {
        Logger2.e(e, "error occurred in processTouchEvent")
      }
    }
    return true
  }

  private fun contentHeight(): Int = contentView?.height ?: 0

  private inner class DragHelperCallback : ViewDragHelper.Callback() {
    override fun tryCaptureView(child: View, pointerId: Int): Boolean =
        !minimized && child == contentView

    override fun getViewVerticalDragRange(child: View): Int = contentHeight()

    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int =
        min(max(0, top), contentHeight())

    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int = 0

    override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
      offsetY = top
      offsetX = 0
      if (contentHeight() > 0) {
        callback?.onViewSlide(top.toFloat() / contentHeight())
      }
      requestLayout()
    }

    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
      // Short of 20% of the height the content springs back up; past it the room shrinks.
      if (offsetY <= contentHeight() * 0.2f) {
        dragHelper.settleCapturedViewAt(releasedChild.left, 0)
      } else {
        offsetY = 0
        requestLayout()
        callback?.onViewSlidedDown()
      }
      invalidate()
    }

    override fun onViewDragStateChanged(state: Int) {
      if (state == ViewDragHelper.STATE_DRAGGING) {
        callback?.onViewDragging()
      } else if (state == ViewDragHelper.STATE_IDLE && offsetY == 0 && !minimized) {
        callback?.onViewSlidedUp()
      }
    }
  }
}
