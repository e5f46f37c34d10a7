/*
 * Applies loaded video info to the room screen. It echoes a loaded message, shows the rate button
 * with the chosen rate and shows or hides the CDN button. It then queues the anchor's avatar load
 * for an idle moment on the current thread's queue. Last, it either rebinds the player view or
 * only hides its loading indicator.
 */
package com.brinedor.zlive.screen.room

import android.graphics.Color
import android.os.Looper
import android.view.View
import com.brinedor.zlive.R
import com.brinedor.zlive.data.source.model.Cdn
import com.brinedor.zlive.data.source.model.Rate
import com.brinedor.zlive.data.source.model.VideoInfo
import com.brinedor.zlive.screen.pip.PIPBinder

internal class RoomFragmentVideoInfoRunnable(
    val fragment: RoomFragment,
    private val rate: Rate,
    private val videoInfo: VideoInfo,
    private val cdn: Cdn?,
    private val builtInPlay: Boolean
) : Runnable {
    override fun run() {
        fragment.echoMessage(R.string.msg_video_info_loaded)
        fragment.ui.rateBtn.visibility = View.VISIBLE
        fragment.ui.rateBtn.text = rate.display()
        // Only two or more rates give the button a bordered background; a single rate leaves it
        // transparent.
        if (videoInfo.rates.size > 1) {
            fragment.ui.rateBtn.setBackgroundResource(R.drawable.bg_btn_border_thin)
        } else {
            fragment.ui.rateBtn.setBackgroundColor(Color.TRANSPARENT)
        }
        // A null cdn sets the CDN button to GONE, so it takes no layout space.
        if (cdn != null) {
            fragment.ui.cdnBtn.text = cdn.display()
            fragment.ui.cdnBtn.visibility = View.VISIBLE
        } else {
            fragment.ui.cdnBtn.visibility = View.GONE
        }
        val anchor = videoInfo.anchor
        // The avatar is skipped for a destroyed activity, since Glide is given this activity and
        // rejects a destroyed one.
        if (anchor != null && !fragment.act.isDestroyed) {
            Looper.myQueue().addIdleHandler(
                RoomFragmentAvatarIdleHandler(
                    anchor,
                    this
                )
            )
        }
        if (builtInPlay) {
            // With built-in play, the player view is rebound only when no PIP window is shown and
            // the fragment still has a view; otherwise this branch does nothing.
            if (!PIPBinder.shown && fragment.view != null) {
                fragment.player.updatePlayerView(fragment.ui.playerView)
            }
        } else {
            fragment.ui.playerView.hideLoading()
        }
    }

}
