/*
 * Hosts the playback view over an artwork image, with a dimming mask and spinner on top, and sizes
 * itself from the reported video dimensions. updateDisplay picks a resize mode and layout height
 * from the video's shape, the orientation and mini state, and onMeasure turns that mode into a
 * size. Each measure pass also refills a three-node LinkedCropSize chain with fit, zoom and fill
 * rects. onLayout places videoView on the node picked by cropMode, stretched by any pinch in
 * progress, and a finished pinch snaps cropMode to a node and saves it to Prefs.
 */
package com.brinedor.zlive.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.view.Gravity
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.IntDef
import androidx.transition.TransitionManager

import com.bumptech.glide.Glide
import com.github.ybq.android.spinkit.SpinKitView
import com.brinedor.zlive.GlideApp
import timber.log.Timber
import com.brinedor.zlive.R
import com.brinedor.zlive.ZApp
import com.brinedor.zlive.data.Prefs
import com.brinedor.zlive.ext.hide
import com.brinedor.zlive.ext.isLand
import com.brinedor.zlive.ext.safe
import com.brinedor.zlive.ext.show
import com.brinedor.zlive.player.PlayerCallback

import kotlin.math.ceil
import kotlin.math.roundToInt

import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

class PlayerView(context: Context) : _FrameLayout(context), PlayerCallback,
    ScaleGestureDetector.OnScaleGestureListener {

  /**
   * onLayout replaces the frame the parent gives this view with the current crop rect.
   */
  val videoView: View = ZApp.component().playback().createView(context)
  /**
   * Depth 0 holds the fit rect, 1 the zoom rect and 2 the fill rect.
   */
  private val linkedSize = LinkedCropSize.build(2)
  /**
   * Pinch span change in pixels since the gesture began; positive when fingers spread, 0 outside a
   * gesture.
   */
  private var scaleSize = 0
  private val beginPoint = PointF()
  private var beginSpan = 0.0f
  lateinit var artwork: ImageView
  private lateinit var spinKitView: SpinKitView
  private lateinit var loadingMask: View

  @ResizeMode
  var resizeMode: Int = RESIZE_MODE_FIT
    set(value) {
      Timber.i("update resizeMode: $value")
      field = value
      requestLayout()
    }

  var cropMode: Int = LinkedCropSize.CROP_MODE_FIT
    set(value) {
      Timber.i("update cropMode: $value")
      field = value
      updateDisplay()
    }

  /**
   * Mini forces FILL; leaving mini replays the stored video size so updateDisplay recomputes mode
   * and height.
   */
  var isMini = false
    set(value) {
      Timber.i("update isMini: $value")
      field = value
      if (value) {
        resizeMode = RESIZE_MODE_FILL
      } else {
        onVideoSizeChanged(videoWidth, videoHeight)
      }
    }

  private fun clearCanvas() {

  }

  /**
   * Only reset assigns it, from videoWidth / videoHeight.
   */
  private var aspectRatio: Float = 16 / 9f
    set(value) {
      Timber.i("update aspectRatio: $value")
      field = value
      requestLayout()
    }

  private var videoWidth: Int = 1920
  private var videoHeight: Int = 1080

  /**
   * Children stack in add order: artwork at the bottom, then the video, the mask and the spinner.
   */
  init {
    setBackgroundColor(Color.BLACK)
    imageView {
      id = R.id.artwork
    }.lparams(matchParent, matchParent)
        .apply {
          artwork = this
        }
    addView(videoView)
    view {
      backgroundColor = 0x66000000
      visibility = View.GONE

    }.lparams(matchParent, matchParent)
        .apply {
          loadingMask = this
        }

    ankoView({ SpinKitView(it, null) }, R.style.SpinKitView_Small_Wave) {}
        .lparams(wrapContent, wrapContent) {
          gravity = Gravity.CENTER
        }
        .apply {
          spinKitView = this
        }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    updateDisplay()
  }

  override fun onLayout(changed: Boolean,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int) {
    // Children are laid out normally first, then the video is moved onto the crop rect, resized by
    // scaleSize.
    super.onLayout(changed, left, top, right, bottom)
    val rect = linkedSize.scale(LinkedCropSize.depthFromCropMode(cropMode), scaleSize)
    videoView.layout(rect.left, rect.top, rect.right, rect.bottom)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    var specWidth = View.MeasureSpec.getSize(widthMeasureSpec)
    var specHeight = View.MeasureSpec.getSize(heightMeasureSpec)

    val ratio = 1.0f * specWidth / specHeight
    // E.g. width 1080 with aspectRatio 16/9 under FIXED_WIDTH gives height 607.
    when (resizeMode) {
    // fixed width, variable height
      RESIZE_MODE_FIXED_WIDTH -> specHeight = (1.0f * specWidth / aspectRatio).toInt()
    // fixed height, variable with
      RESIZE_MODE_FIXED_HEIGHT -> specWidth = (1.0f * specHeight * aspectRatio).toInt()
    }
    // The crop rects are rebuilt from the adjusted size, so they follow the size chosen here.
    calculateFitSize(specWidth, specHeight)
    calculateZoomSize(specWidth, specHeight)
    calculateCropSize(specWidth, specHeight)
    // E.g. a 1080x1920 spec has ratio 0.5625; 1.778 / 0.5625 - 1 ≈ 2.16 is far above 1%, so
    // FIXED_WIDTH re-measures at exactly 1080x607. On each early return the first measurement
    // stands.
    val aspectDeformation = aspectRatio / ratio - 1
    if (Math.abs(aspectDeformation) <= MAX_ASPECT_RATIO_DEFORMATION_FRACTION) {
      Timber.w("MAX_ASPECT_RATIO_DEFORMATION_FRACTION: aspectDeformation = $aspectDeformation")
      return
    }
    if (resizeMode == RESIZE_MODE_FILL) {
      return
    }
    if (aspectRatio <= 0) {
      //invalid
      return
    }
    super.onMeasure(View.MeasureSpec.makeMeasureSpec(specWidth, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(specHeight, View.MeasureSpec.EXACTLY))
  }


  /**
   * Letterbox rect: the whole video, scaled and centered. E.g. 1920x1080 in 1080x1920 gives
   * 1080x608 (ceil of 607.5), 656 from the top.
   */
  private fun calculateFitSize(measuredWidth: Int, measuredHeight: Int) {
    val ratio = 1.0f * videoWidth / videoHeight
    val ratioSpec = 1.0f * measuredWidth / measuredHeight
    val rect = linkedSize.find(LinkedCropSize.depthFromCropMode(LinkedCropSize.CROP_MODE_FIT)).rect
    rect.setEmpty()
    if (ratio > ratioSpec) {
      rect.right = measuredWidth
      rect.bottom = ceil(measuredWidth / ratio).toInt()
    } else {
      rect.right = ceil(measuredHeight * ratio).toInt()
      rect.bottom = measuredHeight
    }
    rect.offsetTo((measuredWidth - rect.width()) / 2, (measuredHeight - rect.height()) / 2)
  }

  private fun calculateZoomSize(measuredWidth: Int, measuredHeight: Int) {
    val rect = linkedSize.find(LinkedCropSize.depthFromCropMode(LinkedCropSize.CROP_MODE_ZOOM)).rect
    rect.set(0, 0, measuredWidth, measuredHeight)
  }

  /**
   * Cover rect, with the comparison flipped: the video overflows one axis, centered at negative
   * offsets. E.g. 1920x1080 in 1080x1920 gives 3414x1920 at left -1167.
   */
  private fun calculateCropSize(measuredWidth: Int, measuredHeight: Int) {
    val ratio = 1.0f * videoWidth / videoHeight
    val ratioSpec = 1.0f * measuredWidth / measuredHeight
    val rect = linkedSize.find(LinkedCropSize.depthFromCropMode(LinkedCropSize.CROP_MODE_FILL)).rect
    rect.setEmpty()
    if (ratio < ratioSpec) {
      rect.right = measuredWidth
      rect.bottom = ceil(measuredWidth / ratio).toInt()
    } else {
      rect.right = ceil(measuredHeight * ratio).toInt()
      rect.bottom = measuredHeight
    }
    rect.offsetTo((measuredWidth - rect.width()) / 2, (measuredHeight - rect.height()) / 2)
  }

  override fun onScale(detector: ScaleGestureDetector): Boolean {
    scaleSize = (detector.currentSpan - beginSpan).roundToInt()
    requestLayout()
    return true
  }

  override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
    scaleSize = 0
    requestLayout()
    beginSpan = detector.currentSpan
    beginPoint.set(detector.focusX, detector.focusY)
    return true
  }

  override fun onScaleEnd(detector: ScaleGestureDetector) {
    // Settles on the node whose halfway point the pinch passed; see snapDepth.
    val depth = linkedSize.snapDepth(LinkedCropSize.depthFromCropMode(cropMode), scaleSize)
    // Begun before cropMode and scaleSize change, so the jump from the stretched rect to the
    // snapped one is animated.
    TransitionManager.beginDelayedTransition(this@PlayerView, makeDefaultTransition())
    cropMode = LinkedCropSize.depthToCropMode(depth)
    // save to default
    Prefs.videoCropMode.set(cropMode)
    scaleSize = 0
    requestLayout()
  }

  /**
   * In mini mode the FILL already set is kept and only layout is redone.
   */
  override fun onVideoSizeChanged(width: Int, height: Int) {
    Timber.i("onVideoSizeChanged: width=$width, height=$height, resizeMode=$resizeMode, cropMode=$cropMode")
    videoWidth = width
    videoHeight = height
    if (isMini) {
      requestLayout()
    } else {
      updateDisplay()
    }
  }

  /**
   * Restores the 16:9 fixed-width defaults and hides the video until onVideoRendered sets alpha
   * back to 1.
   */
  fun reset() {
    Timber.i("reset")
    videoWidth = 1920
    videoHeight = 1080
    videoView.alpha = 0f
    cropMode = LinkedCropSize.CROP_MODE_FIT
    // The cropMode setter above runs updateDisplay, which may pick FILL and MATCH_PARENT; these
    // lines override it.
    resizeMode = RESIZE_MODE_FIXED_WIDTH
    aspectRatio = 1.0f * videoWidth / videoHeight
    layoutParams = (layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)).apply {
      width = ViewGroup.LayoutParams.MATCH_PARENT
      height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    safe {
      GlideApp.with(artwork).clear(artwork)
    }
  }

  /**
   * Square or portrait video, a landscape context or mini mode gets FILL at full height; anything
   * else gets FIXED_WIDTH with WRAP_CONTENT. E.g. 720x1280 gives ratio 0.5625, so FILL.
   */
  private fun updateDisplay() {
    val width = videoWidth
    val height = videoHeight
    var ratio = 16 / 9f
    // A zero side keeps the 16:9 fallback rather than dividing by zero.
    if (width * height != 0) {
      ratio = 1.0f * width / height
    }
    val isFull = (ratio > 0f && ratio <= 1.0f)
        || context.isLand()
        || isMini
    val params = layoutParams
    if (isFull) {
      resizeMode = RESIZE_MODE_FILL
      params?.height = ViewGroup.LayoutParams.MATCH_PARENT
    } else {
      resizeMode = RESIZE_MODE_FIXED_WIDTH
      params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    Timber.i("updateDisplay: " +
        "resizeMode=$resizeMode, ratio=$ratio, isFull=$isFull, " +
        "params=(${params?.width}, ${params?.height})")
    requestLayout()
  }

  override fun onVideoBuffering() {
    showLoading()
  }

  override fun onVideoReady() {
    hideLoading()
  }

  override fun onVideoEnd() {
    hideLoading()
  }

  /**
   * Moving the spinner to the last child draws it above mask and video.
   */
  fun showLoading() {
    loadingMask.show()
    spinKitView.show()
    bringChildToFront(spinKitView)
  }

  fun hideLoading() {
    loadingMask.hide()
    spinKitView.hide()
  }

  override fun onVideoError(error: Throwable, errorCode: Int) {
    hideLoading()
  }

  override fun onVideoMessage(message: String) {
  }

  /**
   * The first frame replaces the artwork: the video turns opaque and the image request is cleared.
   */
  override fun onVideoRendered() {
    videoView.alpha = 1f
    artwork.hide()
    Glide.with(artwork).clear(artwork)
  }

  /**
   * The artwork lies beneath the video, so it shows while the video is at alpha 0.
   */
  fun showArtwork(url: String?) {
    artwork.show()
    GlideApp.with(artwork)
        .load(url)
        .into(artwork)
  }

  @IntDef(RESIZE_MODE_FIT, RESIZE_MODE_FIXED_WIDTH, RESIZE_MODE_FIXED_HEIGHT, RESIZE_MODE_FILL)
  @Retention(AnnotationRetention.SOURCE)
  annotation class ResizeMode

  companion object {
    const val RESIZE_MODE_FIT = 0
    const val RESIZE_MODE_FIXED_WIDTH = 1
    const val RESIZE_MODE_FIXED_HEIGHT = 2
    const val RESIZE_MODE_FILL = 3

    private const val MAX_ASPECT_RATIO_DEFORMATION_FRACTION = 0.01f
  }

  /**
   * Doubly linked rects ordered by depth from the head; the size gaps between neighbours turn
   * pinch pixels into movement along the chain.
   */
  private data class LinkedCropSize(var next: LinkedCropSize? = null) {
    val rect = Rect()
    var prev: LinkedCropSize? = null

    /**
     * Width plus height growth from this rect to the next; 0 at the tail.
     */
    private fun nextGap(): Int {
      if (next != null) {
        return next!!.rect.width() - rect.width() +
            next!!.rect.height() - rect.height()
      }
      return 0
    }

    private fun prevGap(): Int {
      if (prev != null) {
        return rect.width() - prev!!.rect.width() +
            rect.height() - prev!!.rect.height()
      }
      return 0
    }

    init {
      // Built tail first, so each new node links its successor back to itself.
      next?.prev = this
    }

    /**
     * A depth past the tail fails on the !! operator.
     */
    fun find(depth: Int): LinkedCropSize {
      var result = this
      for (i in 0 until depth) {
        result = result.next!!
      }
      return result
    }

    /**
     * Returns the rect at fromDepth resized by scale pixels, passing any excess to the neighbour
     * node. Growth goes along the axis where the next node is wider, half per side. E.g. fit
     * 1080x608 and zoom 1080x1920 differ by 1312; scale 200 gives 1080x808, while scale 1500 moves
     * to zoom with 188 left.
     */
    fun scale(fromDepth: Int, scale: Int): Rect {
      val size = find(fromDepth)
      if (scale == 0) return size.rect
      return if (scale > 0) {
        // positive scale
        if (size.next != null) {
          val outRect = Rect(size.rect)
          val gap = size.nextGap()
          if (scale > gap) {
            scale(fromDepth + 1, scale - gap)
          } else {
            if (size.next!!.rect.width() > size.rect.width()) {
              outRect.left -= scale / 2
              outRect.right += scale / 2
            } else {
              outRect.top -= scale / 2
              outRect.bottom += scale / 2
            }
            outRect
          }
        } else {
          size.rect
        }
      } else {
        // negative scale
        if (size.prev != null) {
          val outRect = Rect(size.rect)
          val gap = size.prevGap()
          if (-scale > gap) {
            scale(fromDepth - 1, scale + gap)
          } else {
            // With scale negative, the same arithmetic moves the edges inward, toward prev.
            if (size.prev!!.rect.width() < size.rect.width()) {
              outRect.left -= scale / 2
              outRect.right += scale / 2
            } else {
              outRect.top -= scale / 2
              outRect.bottom += scale / 2
            }
            outRect
          }
        } else {
          size.rect
        }
      }
    }

    /**
     * Moves on only when scale exceeds half the gap, carrying the remainder. E.g. gap 1312 and
     * scale 700 > 656 go to depth 1 with -612 left, which is under half the way back, so 1 is the
     * result.
     */
    fun snapDepth(fromDepth: Int, scale: Int): Int {
      val size = find(fromDepth)
      if (scale == 0) return fromDepth
      return if (scale > 0) {
        // positive scale
        if (size.next != null) {
          val gap = size.nextGap()
          if (scale > gap / 2) {
            snapDepth(fromDepth + 1, scale - gap)
          } else {
            fromDepth
          }
        } else {
          fromDepth
        }
      } else {
        // negative scale
        if (size.prev != null) {
          val gap = size.prevGap()
          if (-scale > gap / 2) {
            snapDepth(fromDepth - 1, scale + gap)
          } else {
            fromDepth
          }
        } else {
          fromDepth
        }
      }
    }

    companion object {
      const val CROP_MODE_ZOOM = 1
      const val CROP_MODE_FIT = 2
      const val CROP_MODE_FILL = 3

      /**
       * Crop mode numbers are not depths: FIT is 0, ZOOM 1 and FILL 2; others throw.
       */
      fun depthFromCropMode(cropMode: Int): Int {
        return when (cropMode) {
          CROP_MODE_FIT -> 0
          CROP_MODE_ZOOM -> 1
          CROP_MODE_FILL -> 2
          else -> throw IllegalStateException("unknown cropMode")
        }
      }

      fun depthToCropMode(depth: Int): Int {
        return when (depth) {
          0 -> CROP_MODE_FIT
          1 -> CROP_MODE_ZOOM
          2 -> CROP_MODE_FILL
          else -> throw IllegalStateException("unknown cropMode")
        }
      }

      /**
       * Makes depth + 1 nodes and returns the head, so build(2) covers depths 0 to 2.
       */
      fun build(depth: Int): LinkedCropSize {
        var head = LinkedCropSize()
        for (i in 0 until depth) {
          head = LinkedCropSize(head)
        }
        return head
      }
    }
  }
}
