/*
 * Turns touches on the room's player into actions. Taps and double taps go through a
 * GestureDetector and pinches through a ScaleGestureDetector backed by the player view. onTouch
 * sorts one-finger drags into two kinds: vertical drags change brightness on the left half and
 * music volume on the right, and a horizontal drag ending far enough left calls screen.openPrefer.
 * The flags sliding, vertical, multiPointer, disabled and switching carry one gesture's state from
 * ACTION_DOWN to ACTION_UP or ACTION_CANCEL. Three Prefs switches are read at construction and
 * kept current by subscriptions.
 */
package com.brinedor.zlive.widget

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import timber.log.Timber
import java.lang.Math
import com.brinedor.zlive.R
import com.brinedor.zlive.data.Prefs
import com.brinedor.zlive.screen.room.RoomScreen
import com.brinedor.zlive.util.logException
import io.reactivex.disposables.CompositeDisposable
import dagger.android.O000000o
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@SuppressLint("ViewConstructor")
class RoomGesture(
    private val context: Context,
    private val screen: RoomScreen,
    private val scaleListener: PlayerView
) : View.OnTouchListener {

  private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

  //手指按下时的起始位置
  private var downX: Float = 0f
  private var downY: Float = 0f
  private var lastX: Float = 0f
  private var lastY: Float = 0f

  /**
   * True when the gesture began in the left half, which sends vertical drags to brightness rather
   * than volume.
   */
  private var downLeft: Boolean = true
  /**
   * Touches that go down within dragEdge of any side are not treated as gestures; slideSlop is the
   * leftward travel a horizontal swipe needs.
   */
  private var dragEdge = O000000o.dip(context, 72)
  private var slideSlop = O000000o.dip(context, 96)

  private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
  private val gesture: GestureDetector
  private val scaleGestureDetector: ScaleGestureDetector

  private val maxVolume: Int
  private var volume: Int = 0
  private var light: Float = 0f

  /**
   * Volume as a float fraction of maxVolume, so small drags add up before they reach a whole
   * volume step.
   */
  private var volumePercent: Float = 0f

  private var enableScale = Prefs.gestureScale.get()
  private var enablePrefer = Prefs.gesturePrefer.get()
  private var enableLightAndVolume = Prefs.gestureLightVolume.get()

  private var disabled = false
  private var sliding = false
  private var vertical = false
  private var multiPointer = false
  /**
   * Set by onConfigurationChanged so moves are ignored until the next ACTION_DOWN or ACTION_UP
   * clears it.
   */
  private var switching = false

  init {
    gesture = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
      override fun onDoubleTap(e: MotionEvent): Boolean {
        if (screen.isLocked()) {
          return false
        }
        // While minimized, a double tap updates the minimized size through Prefs; otherwise it
        // switches orientation.
        if (screen.minimized()) {
          Prefs.updateMminimizedSize()
        } else {
          screen.switchOrientation()
        }
        return true
      }

      override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        onSingleClicked()
        return true
      }
    })
    scaleGestureDetector = ScaleGestureDetector(context, scaleListener)
    audioManager.apply {
      maxVolume = getStreamMaxVolume(AudioManager.STREAM_MUSIC)
      volume = getStreamVolume(AudioManager.STREAM_MUSIC)
      volumePercent = 1f * volume / maxVolume
    }
    val resolver = context.contentResolver
    light = try {
      // The brightness setting divided by 255f is the starting fraction; a missing setting falls
      // back to 1f.
      Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS) / 255f
    } catch (e: Settings.SettingNotFoundException) {
      e.logException()
      1f
    }
    // The subscriptions go into screen.compose, because this class has no dispose step of its own.
    val scaleDisposable = Prefs.gestureScale.listen()
        .subscribe {
          enableScale = it
        }
    screen.compose.add(scaleDisposable)
    val preferDisposable = Prefs.gesturePrefer.listen()
        .subscribe {
          enablePrefer = it
        }
    screen.compose.add(preferDisposable)
    val lightVolumeDisposable = Prefs.gestureLightVolume.listen()
        .subscribe {
          enableLightAndVolume = it
        }
    screen.compose.add(lightVolumeDisposable)
    Timber.d("light=$light, volume=$volume($volumePercent), maxVolume=${maxVolume}")
  }

  private fun onChangeLight(percent: Float) {
    // Clamped to 0..1, so dragging past either end stops at 0% or 100%.
    light = restrict(light + percent, 0f, 1f)
    screen.updateScreenLight(light)
    screen.showTip(
        context.resources.getString(R.string.light_percent, Math.round(light * 100))
    )
  }

  private fun onChangeVolume(percent: Float) {
    volumePercent = restrict(volumePercent + percent, 0f, 1f)
    // Example with maxVolume 15: fraction 0.4 plus 0.1 gives 0.5, round(7.5) is 8, so a volume of
    // 6 is raised two steps and the tip shows 53%.
    val newVolume = Math.round(volumePercent * maxVolume)
    if (newVolume != volume) {
      onChangeVolume(volume, newVolume)
      volume = newVolume
    }
    val p = 1f * newVolume / maxVolume
    screen.showTip(
        context.resources.getString(R.string.volume_percent, Math.round(p * 100))
    )
  }

  /**
   * Moves the stream one step per unit of difference with flags 0; equal values make no calls.
   */
  private fun onChangeVolume(oldPercent: Int, newPercent: Int) {
    val delta = abs(newPercent - oldPercent)
    repeat(delta) {
      if (newPercent > oldPercent) {
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_RAISE, 0
        )
      } else {
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_LOWER, 0
        )
      }
    }

  }

  /**
   * Unlike double tap, this path has no lock check.
   */
  private fun onSingleClicked() {
    if (screen.minimized()) {
      screen.stretchRoom()
    } else {
      screen.switchControllerVisible()
    }
  }

  /**
   * Clamps value into [min, max]; for example, restrict(1.2f, 0f, 1f) gives 1f.
   */
  private fun restrict(value: Float, min: Float, max: Float): Float {
    return min(max(value, min), max)
  }

  /**
   * True when the point lies within dragEdge of the top, bottom, left or right side.
   */
  private fun isInDragBoundRight(v: View, x: Float, y: Float): Boolean {
    if (y < dragEdge || y > v.height - dragEdge)
      return true
    return x < dragEdge || x > v.width - dragEdge
  }

  fun onConfigurationChanged() {
    switching = true
    downX = -1f
    downY = -1f
    sliding = false
    vertical = false
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    // The tap detector gets every event before the lock check, so taps are still seen while the
    // screen is locked.
    gesture.onTouchEvent(event)
    if (screen.isLocked()) {
      return true
    }
    val width = v.width
    val height = v.height
    // Returning false lets the event pass on when the screen is not full or is minimized.
    if (!screen.isFull() || screen.minimized()) {
      return false
    }
    if (enableScale) {
      scaleGestureDetector.onTouchEvent(event)
    }
    val eventAction = event.actionMasked
    val x = event.x
    val y = event.y
    when (eventAction) {
      MotionEvent.ACTION_DOWN -> {
        sliding = false
        vertical = false
        multiPointer = false
        downX = x
        downY = y
        downLeft = event.rawX < v.width / 2
        // The stream volume is read again for each gesture, since it may have been changed
        // elsewhere.
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        volumePercent = 1f * volume / maxVolume
        switching = false
        disabled = isInDragBoundRight(v, downX, downY)
        if (disabled)
          return false
      }
      MotionEvent.ACTION_POINTER_DOWN -> {
        multiPointer = true
      }
      MotionEvent.ACTION_MOVE -> {
        if (disabled)
          return false
        if (switching)
          return false

        if (!sliding) {
          // Horizontal is tested first, so a move past touchSlop on both axes counts as
          // horizontal; the direction then stays fixed.
          if (abs(downX - x) > touchSlop) {
            vertical = false
            sliding = true
          } else if (abs(downY - y) > touchSlop) {
            vertical = true
            sliding = true
            if (sliding) {
              v.parent.requestDisallowInterceptTouchEvent(true)
            }
          }
        }
        if (sliding && vertical && enableLightAndVolume && !multiPointer) {
          // Upward travel as a fraction of view height: moving 100 px up on a 1000 px view gives
          // +0.1.
          val distance = -(y - lastY) / height * 1
          if (downLeft) {
            onChangeLight(distance)
          } else {
            onChangeVolume(distance)
          }
        }
        // This branch returns before the shared update below, so the position is saved here.
        lastX = x
        lastY = y
        return true
      }
      MotionEvent.ACTION_UP,
      MotionEvent.ACTION_CANCEL -> {
        if (sliding && !vertical && enablePrefer && !multiPointer) {
          // Only a leftward swipe counts: going down at x=800 and lifting at x=600 opens it if
          // slideSlop is under 200.
          if (downX - x > slideSlop) {
            screen.openPrefer()
          }
        }
        // Resets every per-gesture flag, so the next ACTION_DOWN starts clean.
        multiPointer = false
        switching = false
        sliding = false
        vertical = false
        disabled = false
      }
    }
    lastX = x
    lastY = y
    return true
  }

}

// RoomScreen keeps these as properties.
private fun RoomScreen.isLocked(): Boolean = isLocked

private fun RoomScreen.isFull(): Boolean = isFull
