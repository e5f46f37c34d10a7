/*
 * Shows the video player in a floating overlay window while a room plays in picture-in-picture,
 * acting as the binder a bound service hands out. start(room) points playback at the overlay's
 * player view, adds the overlay through WindowManager, registers for player callbacks and
 * subscribes to network changes; stop() undoes all of this but leaves playback running, while
 * close and dismiss also stop playback. Drag-layout callbacks move and resize the window through
 * updateViewLayout. Touch events go to a gesture detector: a single tap returns to the host
 * activity, a long press switches to background play, and a double tap changes the minimized size.
 * The companion flag shown records whether the overlay is attached.
 */
package com.brinedor.zlive.screen.pip

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Binder
import android.os.Build
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import com.brinedor.zlive.ActivityLifecycleManager
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import com.brinedor.zlive.R
import com.brinedor.zlive.ZApp
import com.brinedor.zlive.android.NetStat
import com.brinedor.zlive.data.Prefs
import com.brinedor.zlive.data.counter.PrefCounter
import com.brinedor.zlive.data.model.Room
import com.brinedor.zlive.di.scope.ServiceScope
import com.brinedor.zlive.event.ClickPIP
import com.brinedor.zlive.event.RxBus
import com.brinedor.zlive.event.RxBus.INSTANCE as RxBus
import com.brinedor.zlive.data.counter.PrefCounter.INSTANCE as PrefCounter
import com.brinedor.zlive.ActivityLifecycleManager.INSTANCE as ActivityLifecycleManager
import com.brinedor.zlive.ext.delay
import com.brinedor.zlive.ext.ratio
import com.brinedor.zlive.ext.safe
import com.brinedor.zlive.ext.uiHandler
import com.brinedor.zlive.player.Playback
import com.brinedor.zlive.player.PlayerCallback
import com.brinedor.zlive.screen.host.HostActivity
import com.brinedor.zlive.util.logException
import com.brinedor.zlive.widget.DragLayout
import com.brinedor.zlive.widget.Notifications

import org.jetbrains.anko.AnkoContext

@ServiceScope
class PIPBinder(
    private val service: PIPService,
    private val playback: Playback,
    private val netStat: NetStat
) : Binder(), PIPScreen, PlayerCallback, DragLayout.Callback {

    /**
     * Set by start and cleared by stop. The tap handler attaches it to the intent, and the
     * long-press handler uses it for the background-play notification.
     */
    private var room: Room? = null
    private val anko = PIPAnko()
    private val windowManager = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val disposables = CompositeDisposable()
    /**
     * Gets every touch on pipView through the listener installed in init. Tap, long press and
     * double tap are told apart here, not by the view.
     */
    private val gesture = GestureDetector(
        service, object : GestureDetector.SimpleOnGestureListener() {

            override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                // Uses the top tracked activity when one exists, otherwise the service, so the
                // intent flags below depend on which context was found.
                var ctx: Context? = ActivityLifecycleManager.top()
                if (ctx == null) {
                    ctx = service
                }
                Timber.i("onViewClicked: ctx=$ctx")
                val i = Intent(ctx, ZApp.get().host)
                val old = ActivityLifecycleManager.find(HostActivity::class.java)
                // The room is passed only when no HostActivity is tracked. An existing host is
                // brought forward without a new room extra.
                if (old == null && room != null) {
                    i.putExtra("room", room)
                }
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK. From an activity, REORDER_TO_FRONT reuses an existing
                // instance instead.
                if (ctx !is Activity) {
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                } else {
                    i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }
                // FLAG_IMMUTABLE is added only from API 23 (M), the level where that constant
                // exists.
                val suspend = PendingIntent.getActivity(
                    ctx, 0, i,
                    PendingIntent.FLAG_UPDATE_CURRENT or
                            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
                )
                try {
                    suspend.send()
                } catch (ignored: PendingIntent.CanceledException) {
                    ignored.printStackTrace()
                }
                // stop() removes the overlay but does not stop playback, so the player can carry
                // on in the host screen.
                RxBus.post(ClickPIP())
                stop()
                // If the app is still in the background after the delay, returning to it failed
                uiHandler.delay(3000) {
                    if (!ActivityLifecycleManager.isForeground()) {
                        // A failed return is recorded through PrefCounter.once under the key
                        // "pip-return-check".
                        PrefCounter.once("pip-return-check") {
                            PIPService.returnFailed = true
                        }
                    }
                }
                return true
            }

            override fun onLongPress(event: MotionEvent) {
                // When the background-play preference is off, a long press does nothing. When it
                // is on, the overlay is removed and playback continues behind a notification.
                if (Prefs.backgroundPlay.get()) {
                    room?.let {
                        Notifications.onBackgroundPlay(service, it)
                    }
                    stop()
                    Toast.makeText(service, R.string.msg_switch_background_play, Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onDoubleTap(event: MotionEvent): Boolean {
                Prefs.updateMminimizedSize()
                return true
            }
        })
    /**
     * Built with this binder as the AnkoContext owner. This is the view added to and removed from
     * the window.
     */
    private val pipView = anko.createView(AnkoContext.create(service, this))

    init {
        anko.dragLayout.callback = this
        // Resets the shared flag whenever a binder is constructed, before any view has been added.
        shown = false
        pipView.setOnTouchListener { _, event -> gesture.onTouchEvent(event) }
    }

    @SuppressLint("RtlHardcoded")
    private fun buildWindowParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        // The window is placed in absolute screen coordinates from its top-left corner.
        // FLAG_NOT_FOCUSABLE keeps key input going to the app underneath, and
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges.
        params.format = PixelFormat.RGB_888
        params.gravity = Gravity.LEFT or Gravity.TOP
        params.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The starting window matches the drag layout's shrunk rect. For example, Rect(20, 40,
        // 340, 220) gives x=20, y=40, width=320, height=180.
        val rect = anko.dragLayout.shrinkRect
        params.x = rect.left
        params.y = rect.top
        params.width = rect.width()
        params.height = rect.height()
        return params
    }

    /**
     * Unlike stop(), this also stops the player.
     */
    private fun stopPlay() {
        stop()
        playback.stop()
    }

    override fun onClickClose() {
        stopPlay()
    }

    override fun onViewDragging() {
    }

    /**
     * Skipped while the overlay is not attached, because WindowManager.updateViewLayout rejects
     * views it has not added.
     */
    override fun onRectChanged(rect: Rect) {
        if (!shown) return
        val params = anko.dragLayout.layoutParams as WindowManager.LayoutParams
        params.apply {
            x = rect.left
            y = rect.top
            width = rect.width()
            height = rect.height()
        }
        windowManager.updateViewLayout(anko.dragLayout, params)
    }

    override fun onViewSlide(percent: Float) {
    }

    override fun onViewSlidedDown() {
    }

    override fun onViewSlidedUp() {
    }

    override fun onViewDismissed() {
        stopPlay()
    }

    override fun onVideoMessage(msg: String?) {
    }

    override fun onVideoBuffering() {
    }

    /**
     * Shows a no-network message when disconnected. Otherwise the message is formatted with the
     * numeric reason and the throwable's message.
     */
    override fun onVideoError(error: Throwable?, reason: Int) {
        Timber.w(error, "onVideoError: reason=$reason")
        anko.endMsg?.visibility = View.VISIBLE
        if (!netStat.connected()) {
            anko.endMsg.setText(R.string.msg_no_network)
        } else {
            anko.endMsg.text = service.getString(R.string.msg_player_error, reason, error?.message)
        }
    }

    override fun onVideoReady() {
        anko?.endMsg?.visibility = View.GONE
    }

    override fun onVideoEnd() {
        anko?.endMsg?.visibility = View.VISIBLE
        anko.endMsg.setText(R.string.toast_video_end)
    }

    /**
     * The ratio is a float width/height. For example, 1920x1080 gives about 1.78.
     */
    override fun onVideoSizeChanged(width: Int, height: Int) {
        anko.dragLayout.updateRatio(width.toFloat() / height.toFloat())
    }

    override fun onVideoRendered() {
    }

    override fun start(room: Room) {
        Timber.i("start")
        this.room = room
        anko?.endMsg?.visibility = View.GONE
        anko?.playerView?.setVisibility(View.VISIBLE)
        anko?.playerView?.videoView?.setVisibility(View.VISIBLE)
        anko.playerView.onVideoReady()
        anko.dragLayout.resetContent()

        // Artwork errors are contained by safe, so they cannot block showing the window.
        safe {
            anko.playerView.showArtwork(room.cover)
        }
        try {
            playback.updatePlayerView(anko.playerView)
            // The view is added only once while shown is true. If addView throws, a toast is shown
            // and the error is logged, but listener registration and the network subscription
            // below still happen.
            if (!shown) {
                val params = buildWindowParams()
                windowManager.addView(pipView, params)
                shown = true
            }
        } catch (ignored: Exception) {
            Toast.makeText(
                service, service.getString(R.string.error_show_pip, ignored.message),
                Toast.LENGTH_SHORT
            ).show()
            ignored.logException()
        }
        playback.registerListener(this)
        // On each network event, the paused-by-mobile-network message is shown if
        // netStat.needConfirm() is true.
        disposables.add(netStat.listen().subscribe({
            if (netStat.needConfirm()) {
                anko?.endMsg?.visibility = View.VISIBLE
                anko.endMsg.setText(R.string.msg_paused_by_mobile_network)
            }
        }))

        // Sets the aspect ratio from the player's current video size. onVideoSizeChanged updates
        // it later.
        val videoSize = playback.videoSize
        val ratio = videoSize.ratio()
        anko.dragLayout.updateRatio(ratio)
    }

    override fun stop() {
        // clear() drops the network subscription and leaves the container usable, so a later start
        // can add a new one.
        disposables.clear()
        // The overlay is removed only if it was added. Otherwise this just clears the room and the
        // player listener.
        if (shown) {
            anko?.playerView?.setVisibility(View.GONE);
            safe { windowManager.removeViewImmediate(pipView) }
            shown = false
        }
        room = null
        playback.unregisterListener(this)
    }

    companion object {
        /**
         * Stored in the companion, so it is shared by every PIPBinder rather than held per
         * instance.
         */
        var shown = false
    }


}
