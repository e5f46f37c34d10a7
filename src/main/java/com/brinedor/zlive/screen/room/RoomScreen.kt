/*
 * Declares what a live room view must support: playing and switching video by rate and CDN, danmu
 * display and settings, player controls, dialogs, shrinking and stretching the room, and reacting
 * to network changes, load errors and lock or full-screen state. Only two members carry bodies
 * here, a string-resource overload of echoMessage and an empty onRefreshing, so implementers
 * supply everything else.
 */
package com.brinedor.zlive.screen.room

import android.graphics.Rect
import android.view.View
import androidx.annotation.StringRes
import io.reactivex.disposables.CompositeDisposable
import com.brinedor.zlive.ZApp
import com.brinedor.zlive.android.NetStat
import com.brinedor.zlive.data.model.Room
import com.brinedor.zlive.data.model.Sliders
import com.brinedor.zlive.data.source.Danmu
import com.brinedor.zlive.data.source.model.Cdn
import com.brinedor.zlive.data.source.model.Rate
import com.brinedor.zlive.data.source.model.VideoInfo
import com.brinedor.zlive.screen.Screen

interface RoomScreen : Screen {
    fun setupPlayer()

    fun showRoom(room: Room)

    fun showMoreMenu(view: View)

    fun showTip(tip: String)

    fun echoMessage(message: String)

    /**
     * Resolves the resource through the application's getString and forwards to the String
     * overload, so implementers need write only that one.
     */
    fun echoMessage(@StringRes messageId: Int) {
        echoMessage(ZApp.get().getString(messageId))
    }

    fun updateFollowed(followed: Boolean)

    fun addDanmu(danmu: Danmu)

    fun showPendant(sliders: Sliders?)

    fun showVideoEndMsg(msg: String)

    fun openExternalPlayer(rate: Rate)

    fun openDanmuKeywordFilter()

    fun showDanmuSettings()

    fun switchOrientation()

    fun toggleDanmu()

    fun showAutoSleepDialog()

    fun openSourceWeb()

    fun openDouyu()

    fun shareRoom()

    fun switchControllerVisible()

    /**
     * Defaults to true, so a bare showController() passes true; callers pass false for the other
     * case.
     */
    fun showController(show: Boolean = true)

    fun showCastDialog()

    fun showCdnDialog()

    fun showRateDialog()

    fun closeRoom()

    fun confirmSleep()

    fun onRateSwitched(rate: Rate, url: String?)

    fun onCdnSwitched(cdn: Cdn, url: String?)

    fun onVideoInfoLoaded(videoInfo: VideoInfo, rate: Rate, cdn: Cdn?)

    fun onMobileConfirm()

    val compose: CompositeDisposable

    fun minimized(): Boolean

    fun isHidden(): Boolean

    val isClosed: Boolean

    fun enterBackgroundPlay()

    fun onDanmuRefresh()

    fun onClickRefresh()

    fun onLoadVideoInfoError(error: Throwable)

    fun onLoadDanmuError(error: Throwable)

    fun notifyNetChanged(stat: NetStat.Stat)

    fun isPlaying(): Boolean

    fun updateRect(rect: Rect)

    fun updateScreenLight(brightness: Float)

    fun toggleLock()

    fun restoreOverDraw()

    fun clearOverDraw()

    fun openPrefer()

    fun updateVideoCropMode()

    val isLocked: Boolean

    val isFull: Boolean

    fun shrinkRoom(shrink: Boolean = true)

    /**
     * postAction defaults to null so callers need not supply a callback; when given, it is a
     * no-argument function returning Unit.
     */
    fun stretchRoom(shrink: Boolean = true, postAction: Function0<Unit>? = null)

    val contentHeight: Int

    fun onBlocked()

    /**
     * Overrides the Screen callback with an empty body, so room views ignore refreshing state
     * unless they override it again.
     */
    override fun onRefreshing(refreshing: Boolean) {}

}
