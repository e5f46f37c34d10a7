/*
 * Shows a full-screen overlay window from a service and fills its danmu view with items streamed
 * for a room. start looks up the room's site source, adds the overlay once (the shown flag guards
 * this), then subscribes to the video info and chains the danmu stream onto it, handing each item
 * to the view. stop undoes this: it removes the window, disposes the subscription and releases the
 * view. If no source is found, or the window cannot be added, the service is stopped instead.
 */
package com.brinedor.zlive.screen.assist

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import io.reactivex.disposables.Disposable
import timber.log.Timber
import com.brinedor.zlive.R
import com.brinedor.zlive.data.SiteManager
import com.brinedor.zlive.data.model.Room
import com.brinedor.zlive.data.source.SiteSource
import com.brinedor.zlive.di.scope.ServiceScope
import com.brinedor.zlive.ext.ioAsync
import com.brinedor.zlive.ext.safeDispose
import com.brinedor.zlive.util.logException

import org.jetbrains.anko.AnkoContext

@ServiceScope
class AssistBinder(
        private val service: AssistService,
        private val siteManager: SiteManager
) : Binder(), AssistScreen {
    private val ui = AssistAnko()
    /**
     * True only while the overlay is attached. A second start then keeps the existing window and
     * only replaces the feed.
     */
    private var shown = false

    private var source: SiteSource? = null
    /**
     * The current danmu subscription. It is disposed before each new start subscribes and again in
     * stop.
     */
    private var disposable: Disposable? = null

    @SuppressLint("RtlHardcoded")
    private fun buildWindowParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        // From API 26, overlays drawn over other apps must use TYPE_APPLICATION_OVERLAY, and
        // TYPE_PHONE is no longer allowed for them.
        if (Build.VERSION.SDK_INT >= 26) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        params.format = PixelFormat.RGBA_8888
        // With LEFT|TOP gravity, x = 0 and y = 0 place the window's origin at the screen's
        // top-left corner.
        params.gravity = Gravity.LEFT or Gravity.TOP
        // Not focusable and not touchable, so key input and touches still reach the windows
        // underneath the overlay.
        params.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                )
        params.x = 0
        params.y = 0
        // MATCH_PARENT in both directions, together with FLAG_LAYOUT_NO_LIMITS, lets the overlay
        // cover the whole screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        return params
    }


    override fun createView(context: Context): View {
        // The layout is built on an AnkoContext over the service, with this binder as owner, so no
        // Activity is needed.
        return ui.createView(AnkoContext.create(service, this))
    }

    override fun start(room: Room) {
        Timber.i("start: room=$room")
        // A site with no source ends the service at once, and nothing is shown.
        val source = siteManager.sourceOf(room.site) ?: kotlin.run {
            service.stopSelf()
            return
        }
        this.source = source;
        // Any exception while adding the window or starting the view is reported in a toast and
        // logged, and the service is stopped. No subscription is made in that case.
        try {
            if (!shown) {
                val params = buildWindowParams()
                val wm = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                wm.addView(createView(service), params)
                shown = true
                ui.danmuView.apply {
                    isEnabled = true
                    resume()
                    show()
                    start()
                    forceRender()
                }
            }
        } catch (e: Exception) {
            Toast.makeText(
                    service, service.getString(R.string.error_show_assist,
                    e.message), Toast.LENGTH_SHORT).show()
            logException(e)
            service.stopSelf()
            return;
        }

        // The danmu stream needs the video info first, so it is chained after it. A repeat start
        // ends the previous room's feed.
        disposable.safeDispose()
        disposable = source.videoInfo(room).flatMap {
            source.danmu(room, it)
        }.ioAsync().subscribe({
            Timber.i("danmu: $it")
            ui.danmuView.addDanmu(it)
        }, {
            Timber.w(it, "failed to fetch danmu")
        })
    }

    override fun onRefreshing(refreshing: Boolean) {
    }

    override fun onBackPressed() {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true, so every menu item counts as handled.
        return true
    }

    override fun stop() {
        // The window that start added goes; clearing shown lets the next start add it again.
        if (shown) (service.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(ui.danmuView.rootView)
        disposable.safeDispose()
        // The view is released only if it was started, which happens only when the window was
        // added.
        if (shown) ui.danmuView.release()
        shown = false
    }

}
