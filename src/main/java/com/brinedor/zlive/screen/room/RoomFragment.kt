/*
 * Runs one live room screen: it plays the stream, shows danmu (chat comments) in a list or a
 * full-screen overlay, and switches between the full, full-screen and minimized drag layouts. The
 * presenter is handed the room in onNewRoom and refreshed. Its results come back through the
 * RoomScreen methods such as showRoom, onVideoInfoLoaded and addDanmu, and the player reports
 * through the PlayerCallback methods onVideoReady, onVideoEnd and onVideoError. Several pieces of
 * state are shared by these paths: the closed and videoEnded flags, the sequence counter that
 * guards delayed player stops, the visible items list against the cachedDanmu buffer, and the
 * system UI state stored at attach time and restored on close or detach. The required order is
 * onNewRoom, then showRoom and its transition or prepareRoom, then onVideoInfoLoaded, which
 * prepares and plays the stream and then asks the presenter for danmu.
 */
package com.brinedor.zlive.screen.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import com.evernote.android.state.State
import com.github.salomonbrys.kotson.string
import com.brinedor.zlive.ActivityLifecycleManager
import com.brinedor.zlive.ActivityLifecycleManager.INSTANCE as ActivityLifecycleManager
import me.drakeet.multitype.MultiTypeAdapter
import com.brinedor.zlive.Config
import com.brinedor.zlive.Config.INSTANCE as Config
import io.reactivex.disposables.CompositeDisposable
import com.brinedor.zlive.GlideApp
import dagger.Lazy
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import com.brinedor.zlive.R
import com.brinedor.zlive.Strings
import com.brinedor.zlive.android.NetStat
import com.brinedor.zlive.colorful.colorful
import com.brinedor.zlive.data.AuthManager
import com.brinedor.zlive.data.AuthManager.INSTANCE as AuthManager
import com.brinedor.zlive.data.DanmuKeywords
import com.brinedor.zlive.data.DanmuKeywords.INSTANCE as DanmuKeywords
import com.brinedor.zlive.data.Prefs
import com.brinedor.zlive.data.SiteManager
import com.brinedor.zlive.data.counter.MemCounter
import com.brinedor.zlive.data.counter.MemCounter.INSTANCE as MemCounter
import com.brinedor.zlive.data.counter.PrefCounter
import com.brinedor.zlive.data.counter.PrefCounter.INSTANCE as PrefCounter
import com.brinedor.zlive.data.model.Room
import com.brinedor.zlive.data.model.Sliders
import com.brinedor.zlive.data.pref.BooleanPreference
import com.brinedor.zlive.data.source.Danmu
import com.brinedor.zlive.data.source.LiveEndException
import com.brinedor.zlive.data.source.model.Cdn
import com.brinedor.zlive.data.source.model.Rate
import com.brinedor.zlive.data.source.model.VideoInfo
import com.brinedor.zlive.data.source.IConfig
import com.brinedor.zlive.data.usecase.ClickAd
import com.brinedor.zlive.event.CastEvent
import com.brinedor.zlive.event.ClickPIP
import com.brinedor.zlive.event.RxBus
import com.brinedor.zlive.event.RxBus.INSTANCE as RxBus
import com.brinedor.zlive.ext.STATUS_BAR_HEIGHT
import com.brinedor.zlive.ext.ankoCtx
import com.brinedor.zlive.ext.bind
import com.brinedor.zlive.ext.delay
import androidx.core.view.isVisible
import com.brinedor.zlive.ext.launchUrl
import com.brinedor.zlive.ext.quitely
import com.brinedor.zlive.ext.ratio
import com.brinedor.zlive.ext.safe
import com.brinedor.zlive.ext.setBannerAnimation
import com.brinedor.zlive.ext.setSupportElevation
import com.brinedor.zlive.ext.setTintDrawable
import com.brinedor.zlive.ext.uiHandler
import com.brinedor.zlive.player.Playback
import com.brinedor.zlive.player.PlayerCallback
import com.brinedor.zlive.screen.MvpFragment
import com.brinedor.zlive.screen.StatusStyle
import com.brinedor.zlive.screen.ViewInfo
import com.brinedor.zlive.screen.ZActivity
import com.brinedor.zlive.screen.active.ActiveActivity
import com.brinedor.zlive.screen.attach
import com.brinedor.zlive.screen.cast.CastScreen
import com.brinedor.zlive.screen.pip.PIPBinder
import com.brinedor.zlive.screen.prefer.PreferDialogFragment
import com.brinedor.zlive.util.GlideImageLoader
import com.brinedor.zlive.util.event
import com.brinedor.zlive.util.logException
import com.brinedor.zlive.widget.Notifications
import com.brinedor.zlive.widget.RoomGesture
import com.brinedor.zlive.widget.PlayerView
import com.brinedor.zlive.widget.RoomSheetDialog
import com.brinedor.zlive.widget.makeDefaultTransition
import com.brinedor.zlive.widget.item.DanmuItemBinder
import com.youth.banner.Banner
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.support.v4.dip
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlin.math.roundToInt
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.alert
import org.jetbrains.anko.checkBox
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.okButton
import org.jetbrains.anko.radioButton
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * The fragment is both the presenter's RoomScreen and the player's PlayerCallback, so one instance
 * receives UI commands and playback events. The lateinit fields ui, player, castDialog, netStat
 * and siteManager must be assigned before createView, setupPlayer or any lifecycle method that
 * touches them runs, or those calls throw.
 */
@SuppressLint("RtlHardcoded")
class RoomFragment : MvpFragment<RoomScreen, RoomPresenter>(),
  RoomScreen, PlayerCallback {

  /**
   * The adapter is bound directly to the items list in init, so every change to items must be
   * followed by the matching notify call. addDanmu, resizeDanmuCount, retrieveCachedDanmu,
   * onNewRoom and onRoomClosed all do this.
   */
  private val adapter = MultiTypeAdapter()
  private val items = arrayListOf<Danmu>()

  /**
   * The view holder built by createView; every method here reaches its views through this field.
   */
  lateinit var ui: RoomAnko

  lateinit var player: Playback

  /**
   * Dagger's Lazy builds the cast screen on the first get() and returns the same instance
   * afterwards, so the first back press or cast request creates it.
   */
  lateinit var castDialog: Lazy<CastScreen>

  lateinit var netStat: NetStat

  lateinit var siteManager: SiteManager

  private var enterTime = SystemClock.uptimeMillis()

  /**
   * This flag is saved and restored by the State annotation. onNewRoom reads it so that the
   * teardown in onRoomClosed runs only once per room, and notifyNetChanged ignores network changes
   * while it is true.
   */
  @State
  var closed: Boolean = false

  /**
   * Set by showRoom and restored through State. shareRoom, onStop, showMoreMenu and the event
   * logging all read it, so they throw if they run before the first showRoom and no state was
   * restored.
   */
  @State
  lateinit var room: Room

  private lateinit var roomGesture: RoomGesture

  /**
   * Set true in onVideoReady and cleared in onNewRoom. Only prepareRoom's log line reads it.
   */
  private var videoReady: Boolean = false

  /**
   * When true, the player has ended, failed or been handed off. While it is true, onStart does not
   * resume playback, onBackPressed closes instead of shrinking, and showController skips the
   * auto-hide timer. onRefreshing and onNewRoom clear it.
   */
  private var videoEnded: Boolean = false

  /**
   * Counts automatic retries for the current stream. It is reset in onNewRoom, onVideoReady and
   * when onStart resumes playback.
   */
  private var videoRetriedCount: Int = 0

  /**
   * Holds the mobile-network confirmation while it is open. onRoomClosed and Wi-Fi changes dismiss
   * it, and the dialog's own dismiss and cancel listeners set it back to null.
   */
  private var mobileConfirmDialog: Dialog? = null

  /**
   * The adapter keeps a reference to items rather than a copy, and Danmu rows are drawn by
   * DanmuItemBinder.
   */
  init {
    adapter.setItems(items)
    adapter.register(Danmu::class.java, DanmuItemBinder())
  }

  /**
   * After a successful block the user gets a toast and the room closes through the same path as
   * the back key.
   */
  override fun onBlocked() {
    Toast.makeText(requireActivity(), R.string.msg_block_succeed,
        Toast.LENGTH_SHORT).show()
    closeRoom()
  }

  /**
   * Fades the status bar from the theme's primary color to black over 300 ms. Nothing happens when
   * the user has fixed the status bar color, or below API 21, where statusBarColor cannot be set.
   */
  private fun animationStatusColor() {
    if (Prefs.fixStatusBar.get()) {
      return
    }
    if (Build.VERSION.SDK_INT >= 21) {
      ValueAnimator.ofInt(colorful.primary, Color.BLACK).apply {
        setEvaluator(ArgbEvaluator())
        addUpdateListener { animator ->
          act.window?.statusBarColor = animator.animatedValue as Int
        }
        duration = 300
      }.start()
    }
  }

  /**
   * Buffers danmu that arrive while minimized or full-screen, so the list can be refilled later by
   * retrieveCachedDanmu. A trim is checked only when the size reaches a multiple of 50 and is
   * above maxDanmuCount. It removes the larger of the excess and DANMU_CLEAR_COUNT from the oldest
   * end. With a limit of 220, reaching 250 gives an excess of 30, so 50 are removed and 200
   * remain.
   */
  private fun cacheDanmu(danmu: Danmu) {
    cachedDanmu.add(danmu)
    if (cachedDanmu.size % 50 == 0
        && cachedDanmu.size > maxDanmuCount) {
      try {
        val maxClear = cachedDanmu.size - maxDanmuCount
        val removeCount = max(maxClear, DANMU_CLEAR_COUNT)
        cachedDanmu.subList(0, removeCount).clear()
        Timber.v("remove $removeCount cached danmus")
      } catch (e: Throwable) {
        e.logException()
      }
    }
  }

  /**
   * Asks for runtime permissions only on API 23 and above, and only when Config allows splash ads.
   * The list comes from the require_permissions config array, and an absent array gives an empty
   * list with no dialog. If any listed permission is denied, the dialog's OK button requests the
   * whole list with request code 0, not just the denied one.
   */
  private fun checkPermission() {
    if (Build.VERSION.SDK_INT < 23) {
      return
    }
    if (!Config.canShowSplashAd()) {
      return
    }
    val permissions = Config.array("require_permissions")
        ?.map { it.string }
        ?.toTypedArray() ?: arrayOf()
    val denied = permissions.firstOrNull {
      act.checkSelfPermission(it) == PackageManager.PERMISSION_DENIED
    }
    if (denied != null) {
      AlertDialog.Builder(act)
          .setTitle(R.string.title_require_permission)
          .setMessage(R.string.message_ad_require_permission)
          .setPositiveButton(getString(R.string.btn_ok)) { _, _ ->
            requestPermissions(permissions, 0)
          }
          .show()
    }
  }

  /**
   * Captures the activity's system UI flags, status style and brightness before this screen
   * changes them, so restoreUIFlag can put them back on close, video end or detach.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    storeUIFlag()
  }

  /**
   * Switches this fragment to another room. An open room is torn down first with onRoomClosed,
   * then every per-room flag, counter and list is reset before the presenter gets the new room and
   * refreshes.
   */
  fun onNewRoom(bundle: Bundle) {
    if (!closed) {
      onRoomClosed()
    }
    // Bumping the sequence after onRoomClosed means the idle-time stop queued there sees a changed
    // value. It then stops the player only if the presenter still has no video info, so the new
    // room's playback is not cut off.
    sequence.incrementAndGet()

    closed = false
    enterTime = SystemClock.uptimeMillis()
    // resetView later reads ARG_VIEW_INFO and ARG_MINIMIZED from these arguments, so the new
    // bundle must be in place before the presenter calls back.
    arguments = bundle

    videoEnded = false
    videoReady = false
    videoRetriedCount = 0
    cachedDanmu.clear()
    restoreOverDraw()

    items.clear()
    adapter.notifyDataSetChanged()

    // A bundle without ARG_ROOM throws here, after the previous room has already been closed and
    // the state reset.
    val room = bundle.getParcelable<Room>(ARG_ROOM)
        ?: throw IllegalArgumentException("require room argument")
    presenter.onNewRoom(room)
    presenter.refresh()
  }

  /**
   * Tears the room down without leaving the fragment: pending dialogs, cover image, both danmu
   * stores, presenter work, forced play and window flags are cleared. The player is stopped at the
   * next idle moment, and picture-in-picture is stopped.
   */
  fun onRoomClosed() {
    closed = true
    mobileConfirmDialog?.dismiss()
    GlideApp.with(ui.transitionCover).clear(ui.transitionCover)
    cachedDanmu.clear()

    items.clear()
    adapter.notifyDataSetChanged()
    presenter.closeRoom()
    forcePlay = false
    restoreUIFlag()
    stopPlayerAsync()
    hostScreen.stopPIP()

    // Marking the video ended keeps onStart from restarting playback while the fragment is reused
    // for the next room.
    videoEnded = true
  }

  override fun createView(context: Context): View {
    return ui.createView(ankoCtx(this))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enterTime = SystemClock.uptimeMillis()
  }

  /**
   * Decides what happens to a playing stream when the screen leaves the foreground. An explicit
   * background request always goes to background play with a notification. Otherwise, with
   * picture-in-picture enabled for an active account, the room moves to picture-in-picture. With
   * picture-in-picture off and the backgroundPlay preference on, it also plays in the background.
   * If none of these apply, or nothing is playing, the player is stopped.
   */
  override fun onStop() {
    Timber.i("onStop")
    super.onStop()
    removeHideCallback()
    forcePlay = false
    var shouldSleep = true
    if (player.isPlaying) {
      val enablePIP = Prefs.enablePIP.get()
          && AuthManager.auth?.user?.active == true
      val shouldBackgroundPlay = !enablePIP
          && (requestBackgroundPlay or Prefs.backgroundPlay.get())
      if (!requestBackgroundPlay && !shouldBackgroundPlay) {
        if (enablePIP) {
          shouldSleep = false
          hostScreen.startPIP(room)
        }
      } else {
        shouldSleep = false
        Notifications.onBackgroundPlay(act, room)
      }
    }
    if (shouldSleep) {
      // The stop runs once, when the main queue is next idle. The handler returns false so it is
      // removed after that single run.
      Looper.myQueue().addIdleHandler {
        player.stop()
        false
      }
    }
    // The background request is one-shot: it only affects the stop that follows
    // enterBackgroundPlay.
    requestBackgroundPlay = false
  }

  /**
   * While the screen is locked the back key is ignored. Otherwise the checks run in order: return
   * to portrait, hide the cast screen if it is shown, close when the video has ended or the
   * back-minimize preference is off, and otherwise shrink to the mini window.
   */
  override fun onBackPressed() {
    if (locked) {
      return
    }
    when {
      shouldSwitchPort() -> switchToPort()
      castDialog.get().isShown -> castDialog.get().hide()
      videoEnded || !Prefs.backMinimized.get() -> closeRoom()
      else -> shrinkRoom()
    }
  }

  /**
   * The fragment stops receiving player callbacks and frees the danmu overlay. The player itself
   * is not stopped here.
   */
  override fun onDestroy() {
    super.onDestroy()
    player.unregisterListener(this)
    ui.danmuView.release()
  }

  override fun onDetach() {
    super.onDetach()
    restoreUIFlag()
  }

  override val isClosed: Boolean get() = closed

  /**
   * Reports the drag layout's own minimized flag, which shrinkRoom sets and stretchRoom's post
   * action clears.
   */
  override fun minimized(): Boolean = ui.dragLayout.minimized

  /**
   * Exposes the presenter's disposable container, so subscriptions owned by this screen share the
   * presenter's lifetime.
   */
  override val compose: CompositeDisposable
    get() = presenter.composite

  /**
   * Returns every view to its pre-load state for a new room. When the arguments carry a ViewInfo,
   * the transition cover is first placed over the tapped item so startTransition can animate it
   * from there.
   */
  private fun resetView() {
    Timber.v("resetView")
    arguments?.getParcelable<ViewInfo>(ARG_VIEW_INFO)?.let { info ->
      ui.transitionCover.layoutParams = FrameLayout.LayoutParams(
          info.width, info.height
      ).apply {
        leftMargin = info.x
        // The recorded y is shifted up by STATUS_BAR_HEIGHT before being used as the cover's top
        // margin inside the cover root.
        topMargin = info.y - STATUS_BAR_HEIGHT
      }
      ui.transitionCoverMask.layoutParams = ui.transitionCover.layoutParams
      ui.transitionCoverRoot.visibility = View.VISIBLE
    }
    ui.primaryView.alpha = 0f
    updateControllerBottom(0)
    ui.endMsg.visibility = View.GONE
    ui.retryDanmu.visibility = View.GONE
    ui.scrollToBottomBtn.visibility = View.GONE
    ui.rateBtn.text = ""
    ui.rateBtn.visibility = View.GONE
    ui.cdnBtn.text = ""
    ui.cdnBtn.visibility = View.GONE
    ui.lockBtn.visibility = View.GONE
    ui.controllerTitle.visibility = View.GONE
    ui.danmuSettingsBtn.visibility = View.GONE
    ui.time.visibility = View.GONE
    ui.dragLayout.resetContent()
    ui.danmuView.clearDanmakusOnScreen()
    ui.contentLayout.visibility = View.VISIBLE
    ui.anchorInfo.visibility = View.VISIBLE
    // Any slider banner from the previous room is removed so that showPendant does not stack a
    // second one.
    ui.msgContainer.findViewById<View>(R.id.banner)?.let { banner ->
      (banner.parent as? ViewGroup)?.removeView(banner)
    }
    hideController(false)
    player.reset()
    updateDanmuIndicator()

    // The mini state from the arguments wins over the current layout, and it is applied without
    // animation. Nothing changes when the two already agree.
    val minimized = arguments?.getBoolean(ARG_MINIMIZED) ?: false
    if (minimized != minimized()) {
      if (minimized) {
        shrinkRoom(false)
      } else {
        stretchRoom(false)
      }
    }
    // resetView clears the anchor bar's top margin that showController or hideController may have
    // set to a negative value.
    ui.anchorInfo.layoutParams = (ui.anchorInfo.layoutParams as RelativeLayout.LayoutParams).apply {
      topMargin = 0
    }
  }

  /**
   * Fills the room header, title and artwork, then either animates the cover into place or, when
   * minimized, skips straight to prepareRoom. It also forces landscape when the landPlay
   * preference is on and the room is not minimized, warns on mobile data, and writes the player
   * name to the message overlay.
   */
  override fun showRoom(room: Room) {
    Timber.i("showRoom: room=$room")
    this.room = room
    resetView()
    if (!isLand && Prefs.landPlay.get() && !minimized()) {
      switchToLand { }
    }
    val site = siteManager.get(room.site)
    // An empty avatar falls back to the site's logo. If the site is unknown and the avatar is
    // empty, no image is loaded.
    var avatar = room.avatar
    if (avatar.isNullOrEmpty()) {
      avatar = site?.logo
    }
    avatar?.let { url ->
      Looper.myQueue().addIdleHandler {
        GlideApp.with(this).load(url).into(ui.anchorAvatar)
        false
      }
    }
    ui.anchorName.text = room.nick
    ui.anchorSite.text = getString(R.string.anchor_from, site?.name ?: room.site)
    ui.controllerTitle.text = room.title
    ui.playerView.showArtwork(room.cover)
    if (!minimized()) {
      GlideApp.with(act).load(room.cover).into(ui.transitionCover)
      // The transition is posted so it starts after the cover's start layout from resetView has
      // been applied.
      uiHandler.post { startTransition() }
    } else {
      prepareRoom()
    }
    ui.title.text = room.title
    interceptBackEvent()
    if (netStat.isMobile()) {
      Strings.showToast(this, R.string.msg_network_mobile, Toast.LENGTH_SHORT)
    }
    // The extra button appears only for one site key and only when the signed-in account is not
    // active. It is hidden in every other case.
    if (room.site == "douyu" && AuthManager.auth?.user?.active != true) {
      ui.btnDy.visibility = View.VISIBLE
    } else {
      ui.btnDy.visibility = View.GONE
    }
    ui.message.clear()
    echoMessage(act.getString(R.string.msg_video_name, player.name))
  }

  /**
   * When the screen was forced into landscape by this room, it first returns to portrait and
   * closes from the rotation callback. Otherwise the host closes it at once.
   */
  override fun closeRoom() {
    if (shouldSwitchPort()) {
      switchToPort {
        hostScreen.closeRoom(this)
      }
      return
    }
    hostScreen.closeRoom(this)
  }

  /**
   * The checks run in order: a hidden fragment, a saved state without picture-in-picture, and a
   * closed room each ignore the change. On mobile data the confirmation opens only when netStat
   * asks for it. On Wi-Fi any confirmation is dismissed and the stream is force-refreshed.
   */
  override fun notifyNetChanged(stat: NetStat.Stat) {
    Timber.i("notifyNetChanged: videoEnded=$videoEnded, isHidden=$isHidden")
    when {
      isHidden -> return
      isStateSaved && !PIPBinder.shown -> return
      closed -> return
      stat.isMobile -> when {
        netStat.needConfirm() -> onMobileConfirm()
      }

      stat.isWifi -> {
        mobileConfirmDialog?.dismiss()
        presenter.forceRefresh()
      }
    }
  }

  /**
   * A retry is allowed while the count is at most the video_max_retry config value. With a value
   * of 2, retries happen at counts 0, 1 and 2, three in all, before the method returns false and
   * the caller shows the end message.
   */
  private fun retryVideo(): Boolean {
    if (videoRetriedCount <= Config.int("video_max_retry")) {
      videoRetriedCount++
      presenter.forceRefresh()
      Timber.e("retry play")
      echoMessage(act.getString(R.string.msg_retry_play))
      return true
    }
    return false
  }

  /**
   * Hides both control bars and flips the lock icon. While locked is set, onBackPressed does
   * nothing and isLocked reports true to the screen's callers.
   */
  private fun lockScreen() {
    ui.topController.visibility = View.GONE
    ui.bottomController.visibility = View.GONE
    locked = true
    ui.lockBtn.setTintDrawable(R.drawable.ic_locked,
        R.color.player_controller_btn)
  }

  /**
   * Full-screen mode applies the immersive sticky set that hides the status and navigation bars;
   * otherwise only the stable layout flag is kept. The low-profile flag is added on top when the
   * user prefers it. Hidden fragments leave the window alone, because another screen may own it.
   */
  @TargetApi(14)
  private fun setUiFlags(fullscreen: Boolean) {
    if (isHidden) {
      return
    }
    Timber.i("setUiFlags: fullscreen=$fullscreen")
    var targetFlags = if (fullscreen) {
      View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
          View.SYSTEM_UI_FLAG_IMMERSIVE or
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
          View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
          View.SYSTEM_UI_FLAG_FULLSCREEN or
          View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    } else {
      View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
    if (Prefs.lowProfile.get()) {
      targetFlags = targetFlags or View.SYSTEM_UI_FLAG_LOW_PROFILE
    }
    val decorView = act.window.decorView
    decorView.systemUiVisibility = targetFlags

    // On API 28 and above, full screen with the overCutout preference lays the window into the
    // short-edge cutout and pads the buttons by the cutout's safe insets. If the insets cannot be
    // read, the window mode is left unchanged. Every other case restores the default cutout mode
    // and zero padding.
    if (Build.VERSION.SDK_INT >= 28) {
      if (fullscreen && Prefs.overCutout.get()) {
        val insets = try {
          val rootWindowInsets = decorView.rootWindowInsets
          rootWindowInsets?.displayCutout
        } catch (e: Throwable) {
          Timber.w("failed to setup cutout padding")
          null
        }
        if (insets != null) {
          val attributes = act.window.attributes
          attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams
              .LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
          ui.buttonsLayout.setPadding(insets.safeInsetLeft,
              insets.safeInsetTop,
              insets.safeInsetRight,
              insets.safeInsetBottom)
          act.window.attributes = attributes
        }
      } else {
        val attributes = act.window.attributes
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams
            .LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
        act.window.attributes = attributes
        ui.buttonsLayout.setPadding(0, 0, 0, 0)
      }
    }
  }

  /**
   * 确定需要切换的端
   */
  private fun shouldSwitchPort(): Boolean {
    // In multi-window mode the orientation is never switched back. Otherwise a switch back is
    // needed only when the screen is landscape and the host screen was not already in landscape.
    return if (Build.VERSION.SDK_INT >= 24
        && act.isInMultiWindowMode) {
      false
    } else {
      isLand
          && !hostScreen.isFromLand
    }
  }

  /**
   * The positive button is created with a null listener and given its own click listener after the
   * dialog shows. AlertDialog dismisses on its built-in button handling, so this keeps the dialog
   * open until the feedback listener decides to close it.
   */
  private fun showFeedbackDialog() {
    Timber.i("showFeedbackDialog: room=$room")
    val feedbackUI = FeedbackAnko()
    AlertDialog.Builder(act).apply {
      setTitle(getString(R.string.action_feedback))
      setView(feedbackUI.createView(ankoCtx(this@RoomFragment)))
      setPositiveButton(R.string.btn_submit, null)
      setNegativeButton(R.string.btn_cancel) { dialog, _ ->
        dialog.dismiss()
      }
    }.create().apply {
      setOnShowListener {
        getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
          RoomFragmentFeedbackClickListener(
              RoomFragmentFeedbackShowListener(this@RoomFragment, this, feedbackUI)).onClick(it)
        }
      }
      show()
    }
  }

  /**
   * The controller bottom padding is the requested addition plus, in full mode on API 28 and
   * above, the cutout's bottom safe inset. For example, an addition of 168 px with a 0 px inset
   * gives 168 px. Outside full mode the inset is always 0.
   */
  private fun updateControllerBottom(addition: Int) {
    val inset = if (Build.VERSION.SDK_INT >= 28 && isFull) {
      act.window.decorView.rootWindowInsets?.displayCutout?.safeInsetBottom ?: 0
    } else {
      0
    }
    ui.buttonsLayout.bottomPadding = addition + inset
  }

  /**
   * Fades the primary view in and animates the cover from its recorded position to full width.
   * When the transition finishes, or cannot start, the room is prepared and, unless minimized, the
   * overdraw is cleared.
   */
  private fun startTransition() {
    Timber.i("startTransition")
    val transition = makeDefaultTransition()

    ui.playerView.artwork.alpha = 0f
    ui.primaryView.animate()
        .alphaBy(0.2f)
        .alpha(1f)
        .setInterpolator(AccelerateInterpolator())
        .setDuration(300)
        .start()
    animationStatusColor()

    // The artwork stays transparent during the transition and reappears here. The room is prepared
    // only if the activity still exists, because the transition can end after the activity has
    // been destroyed.
    val postAction = {
      ui.playerView.artwork.alpha = 1f
      if (!act.isDestroyed) {
        prepareRoom()
        if (!minimized()) {
          clearOverDraw()
        }
      }
    }
    transition.addListener(object : TransitionListenerAdapter() {
      override fun onTransitionEnd(transition: Transition) {
        postAction()
      }
    })
    // The buttons and the debug view are excluded so that only the cover and the content animate.
    transition.excludeChildren(ui.buttonsLayout, true)
    ui.debugView?.let {
      transition.excludeTarget(it, true)
      transition.excludeChildren(it, true)
    }
    // If beginDelayedTransition throws, no end callback will come, so the post action is queued
    // directly to avoid leaving the room unprepared.
    try {
      TransitionManager.beginDelayedTransition(ui.transitionCoverRoot,
          transition)
    } catch (e: Throwable) {
      Timber.e(e, "beginDelayedTransition")
      uiHandler.post { postAction() }
    }

    // The target height is 0.5625 of the screen width, so a 1080 px wide screen gives a cover 607
    // px tall after integer truncation. The mask copies the same params so both move together.
    val screenWidth = act.resources.displayMetrics.widthPixels
    val mEndWidth = (screenWidth * 0.5625f).toInt()
    ui.transitionCover.layoutParams = (ui.transitionCover.layoutParams
        as FrameLayout.LayoutParams).apply {
      width = ViewGroup.LayoutParams.MATCH_PARENT
      leftMargin = 0
      topMargin = 0
      height = mEndWidth
    }
    ui.transitionCoverMask.layoutParams = ui.transitionCover.layoutParams
  }

  /**
   * Ends the entrance: the primary view is fully shown, the cover image is released and its root
   * hidden. The window flags are applied only while the fragment is added, since initUiFlags uses
   * the activity.
   */
  private fun prepareRoom() {
    Timber.v("prepareRoom: videoReady=$videoReady, videoEnded=$videoEnded")
    ui.primaryView.clearAnimation()
    ui.primaryView.alpha = 1f
    GlideApp.with(ui.transitionCover).clear(ui.transitionCover)
    ui.transitionCoverRoot.visibility = View.GONE
    if (isAdded) {
      initUiFlags()
    }
  }

  /**
   * The dialog is skipped when state is already saved, because committing a fragment transaction
   * after onSaveInstanceState throws.
   */
  override fun openPrefer() {
    if (isStateSaved) {
      return
    }
    val dialog = PreferDialogFragment().apply {
      arguments = PreferDialogFragment.makeArguments(room)
    }
    dialog.show(childFragmentManager, "prefer-dialog")
  }

  /**
   * Only active accounts reach the filter; others are sent to ActiveActivity. The keyword list is
   * refreshed first, and the view's setup waits for the dialog to show. Saving goes through
   * RoomFragmentKeywordSaveAction, which also receives the dialog.
   */
  override fun openDanmuKeywordFilter() {
    if (AuthManager.auth?.user?.active != true) {
      ActiveActivity.navTo(act)
      return
    }
    DanmuKeywords.refresh()
    val dialog = RoomSheetDialog(act, this)
    val view = DanmuKeywordFilterAnko(DanmuKeywords.keywords) {
      RoomFragmentKeywordSaveAction(this, dialog)(it)
    }
    dialog.setContentView(view.createView(ankoCtx(this)))
    dialog.setOnShowListener(DialogInterface.OnShowListener {
      view.setup()
    })
    dialog.show()
  }

  /**
   * Logs the event, then opens an external page for the current room id through launchUrl.
   */
  override fun openDouyu() {
    event("OpenDouyu")
    act.launchUrl("http://live.qq.com/api/douyu?roomId=${room.id}")
  }

  /**
   * The share text is built from the room's nick, title and url, the app name and the url_share
   * config value, and sent through a chooser. The event records nick and unique id.
   */
  override fun shareRoom() {
    val shareText = getString(R.string.share_room, room.nick,
        room.title, room.url,
        getString(R.string.app_name),
        Config.string("url_share"))
    val intent = Intent(Intent.ACTION_SEND).apply {
      type = "text/plain"
      putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject))
      putExtra(Intent.EXTRA_TEXT, shareText)
    }
    startActivity(Intent.createChooser(intent,
        resources.getString(R.string.share_title)))
    event("ShareEvent", mapOf(
        "nick" to room.nick,
        "unique_id" to room.uniqueUid))
  }

  /**
   * Shows an end or failure text over the player and leaves playback mode: loading and lock are
   * cleared, window flags are restored, and videoEnded is set. Controls appear unless minimized,
   * and the text size follows the layout. A room that is not live always shows the not-live text
   * instead of msg. Nothing happens while the fragment is not added.
   */
  override fun showVideoEndMsg(msg: String) {
    if (!isAdded) {
      return
    }
    ui.playerView.hideLoading()
    unlockScreen()
    restoreUIFlag()
    videoEnded = true
    ui.transitionCover.visibility = View.GONE
    ui.transitionCoverRoot.visibility = View.GONE
    ui.endMsg.visibility = View.VISIBLE
    if (!minimized()) {
      showController()
    }
    ui.endMsg.textSize = if (minimized()) {
      14f
    } else {
      18f
    }
    ui.endMsg.text = if (!room.isLive) {
      getString(R.string.msg_not_live)
    } else {
      msg
    }
  }

  /**
   * The gesture handler is updated even while hidden. For a visible room any running controller
   * animation is cancelled, the controls come back without animation after 300 ms, and the
   * full-screen icon and display mode follow the new orientation. Landscape also claims the back
   * key.
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    roomGesture.onConfigurationChanged()
    if (isHidden) {
      return
    }
    Timber.i("onConfigurationChanged: config=$newConfig")
    hideAnimator?.cancel()
    showAnimator?.cancel()
    uiHandler.delay(300) { showController(false) }
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      interceptBackEvent()
      ui.fullScreenBtn.setTintDrawable(R.drawable.ic_fullscreen_exit,
          R.color.player_controller_btn)
    } else {
      ui.fullScreenBtn.setTintDrawable(R.drawable.ic_fullscreen,
          R.color.player_controller_btn)
    }

    updateDisplay(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
  }

  /**
   * Moves the mini window to the given rect. It has no effect unless the room is minimized and
   * visible, so callers can pass the shrink rect freely.
   */
  override fun updateRect(rect: Rect) {
    if (!minimized() || isHidden) {
      return
    }
    ui.dragLayout.layoutParams = (ui.dragLayout.layoutParams
        as FrameLayout.LayoutParams).apply {
      width = rect.width()
      height = rect.height()
      leftMargin = rect.left
      topMargin = rect.top
    }
  }

  override fun openExternalPlayer(rate: Rate) {
    try {
      Timber.i("openExternalPlayer")
      stopPlayerAsync()
      val intent = Intent(Intent.ACTION_VIEW).apply {
        type = "text/plain"
        setDataAndType(Uri.parse(rate.url), "video/*")
      }
      startActivity(intent)
      event("ExternalPlayer")
      showVideoEndMsg(act.getString(R.string.msg_external_player))
    } catch (e: Exception) {
      Strings.showToast(this, R.string.error_no_external_player,
          Toast.LENGTH_SHORT)
    }
    PrefCounter.once("external_play_prompt") {
      requireActivity().alert(R.string.alert_message_first_exteral_play, null) {
        okButton { }
      }.show()
    }
  }

  /**
   * Gives the space below the player inside the primary view.
   */
  override val contentHeight: Int
    get() = ui.primaryView.height - ui.playerView.height

  /**
   * Restores a visible room: the mini window is put back in place, and playback resumes only when
   * the video has not ended, is not already playing, the network policy allows it, and external
   * playback is not always preferred. Resuming sets forcePlay and resets the retry count.
   * Picture-in-picture is stopped, the player view is reattached, and the room's notification is
   * cancelled.
   */
  override fun onStart() {
    Timber.i("onStart: isHidden=$isHidden, videoEnded=$videoEnded, " +
        "isPlaying=${player.isPlaying}")
    super.onStart()
    ui.dragLayout.resetContent()

    if (!isHidden) {
      if (minimized()) {
        updateRect(ui.dragLayout.shrinkRect)
      }
      if (!videoEnded && !player.isPlaying && netStat.allowed()) {
        if (!Prefs.alwaysExternalPlayer.get()) {
          Timber.i("resume player")
          forcePlay = true
          videoRetriedCount = 0
          player.start()
        }
      }
      hostScreen.stopPIP()
      player.updatePlayerView(ui.playerView)
      if (!minimized()) {
        interceptBackEvent()
      }
    }
    NotificationManagerCompat.from(act).cancel(17)
  }

  /**
   * The event is always logged. A minimized room shows a toast; otherwise the error goes to the
   * message overlay and the retry button appears, which onDanmuRefresh hides again.
   */
  override fun onLoadDanmuError(error: Throwable) {
    Timber.e("onLoadDanmuError")
    event("DanmuError", mapOf(
        "site" to room.site,
        "unique_id" to room.uniqueUid))
    if (minimized()) {
      Strings.showToast(this,
          R.string.error_load_danmu,
          Toast.LENGTH_SHORT)
    } else {
      echoMessage(R.string.error_load_danmu)
      ui.retryDanmu.visibility = View.VISIBLE
    }
  }

  /**
   * Danmu are dropped when the preference for the current mode is off. While minimized they are
   * only buffered; in full screen they are buffered and drawn on the overlay; in the normal layout
   * they go straight into the list. The list trim runs before the add, so its multiple-of-50 check
   * sees the size before this item.
   */
  override fun addDanmu(danmu: Danmu) {
    if (!danmuPref().get()) {
      return
    }
    if (minimized()) {
      cacheDanmu(danmu)
    } else if (isFull) {
      cacheDanmu(danmu)
      ui.danmuView.addDanmu(danmu)
    } else {
      resizeDanmuCount()
      items.add(danmu)
      adapter.notifyItemInserted(items.size - 1)
      ui.msgList.onDanmuAdded()
    }
  }

  override fun echoMessage(msg: String) {
    if (Prefs.echoMessage.get()) {
      ui.message.echo(msg)
      Timber.i("echoMessage: $msg")
    }
  }

  /**
   * Casting is limited to active accounts; others are sent to ActiveActivity. The cast screen gets
   * the room and the presenter's current rate level.
   */
  override fun showCastDialog() {
    if (AuthManager.auth?.user?.active != true) {
      ActiveActivity.navTo(act)
      return
    }
    castDialog.get()
        .show(act.supportFragmentManager, room, presenter.rateLevel)
  }

  override fun showDanmuSettings() {
    val view = DanmuSettingAnko().createView(ankoCtx(this))
    val dialog = RoomSheetDialog(act, this)
    dialog.setContentView(view)
    dialog.show()
  }

  /**
   * This clears every callback and message on the fragment's handler, not only the auto-hide
   * runnable, which is the only one posted to it here.
   */
  private fun removeHideCallback() {
    handler.removeCallbacksAndMessages(null)
  }

  /**
   * Nothing happens without loaded video info, and a single-rate stream only shows a toast. Rates
   * are listed from the highest level down, each radio button keeps its Rate in its tag, and the
   * current rate is pre-checked.
   */
  override fun showRateDialog() {
    presenter.videoInfo?.let { videoInfo ->
      if (videoInfo.rates.size <= 1) {
        Strings.showToast(this, R.string.msg_no_rates_selected, Toast.LENGTH_SHORT)
        return
      }
      val dialog = RoomSheetDialog(act, this)
      val roomRateUI = RoomRateAnko()
      val view = roomRateUI.createView(ankoCtx(this))
      roomRateUI.group.removeAllViews()
      videoInfo.rates.sortedByDescending { it.level }.forEach {
        AnkoContext.createDelegate(roomRateUI.group).radioButton {
          id = View.generateViewId()
          isChecked = it == presenter.rate
          colorful { }
          layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              context.dip(40))
          gravity = Gravity.CENTER_VERTICAL
          text = it.display()
          tag = it
        }
      }
      // Choosing the already-active rate only updates the label and closes the sheet. Any other
      // rate is passed to the presenter, which answers through onRateSwitched.
      roomRateUI.group.setOnCheckedChangeListener { group, checkedId ->
        val rate = group.findViewById<View>(checkedId)?.tag as Rate
        if (rate != presenter.rate) {
          presenter.switchRate(rate)
        }
        ui.rateBtn.text = rate.display()
        dialog.dismiss()
      }

      dialog.setContentView(view)
      dialog.show()
    }
  }

  /**
   * Points the player at the new rate's URL through the switch helper, which calls switchTo.
   */
  override fun onRateSwitched(rate: Rate,
      url: String?) {
    Timber.i("onRateSwitched: rate=$rate")
    player.switch(url)
  }

  /**
   * Moves all buffered danmu into the visible list in one range insert, trims it, and scrolls to
   * the newest row. The safe wrapper surrounds the whole move.
   */
  private fun retrieveCachedDanmu() {
    safe {
      val startPos = items.size
      val insertedCount = cachedDanmu.size
      items.addAll(cachedDanmu)
      cachedDanmu.clear()
      adapter.notifyItemRangeInserted(startPos, insertedCount)
      resizeDanmuCount()
      ui.msgList.scrollToPosition(items.size - 1)
    }
  }

  /**
   * CDN options are matched to the current one by code, not by object. Choosing any entry, even
   * the current one, asks the presenter to switch.
   */
  override fun showCdnDialog() {
    presenter.videoInfo?.let { videoInfo ->
      val dialog = RoomSheetDialog(act, this)
      val roomCdnUI = RoomCdnAnko()
      val view = roomCdnUI.createView(ankoCtx(this))
      roomCdnUI.group.removeAllViews()
      val manager = AnkoContext.createDelegate(roomCdnUI.group)
      videoInfo.cdns.forEach {
        manager.radioButton {
          id = View.generateViewId()
          isChecked = it.code == presenter.cdn?.code
          colorful { }
          layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              context.dip(40))
          gravity = Gravity.CENTER_VERTICAL
          text = it.display()
          tag = it
        }
      }
      roomCdnUI.group.setOnCheckedChangeListener { group, checkedId ->
        val cdn = group.findViewById<View>(checkedId)?.tag as Cdn
        Timber.i("onCdnSelected: cdn=$cdn")
        presenter.switchCdn(cdn)
        ui.cdnBtn.text = cdn.display()
        dialog.dismiss()
      }
      dialog.setContentView(view)
      dialog.show()
    }
  }

  /**
   * The player takes the new URL and the button label follows the CDN actually switched to.
   */
  override fun onCdnSwitched(cdn: Cdn, url: String?) {
    Timber.i("onCdnSwitched: cdn=$cdn")
    player.switch(url)
    ui.cdnBtn.text = cdn.display()
  }

  /**
   * A manual refresh sets forcePlay, so onVideoInfoLoaded plays even when external playback is
   * preferred or the network would otherwise need confirmation.
   */
  override fun onClickRefresh() {
    forcePlay = true
    presenter.forceRefresh()
  }

  /**
   * A refresh starts a new attempt: the ended flag is cleared and the spinner replaces any end
   * message.
   */
  override fun onRefreshing(manual: Boolean) {
    enterTime = SystemClock.uptimeMillis()
    videoEnded = false
    ui.playerView.showLoading()
    ui.endMsg.visibility = View.GONE
  }

  override fun onVideoRendered() {
    Timber.i("onVideoRendered")
    ui.endMsg.visibility = View.GONE
  }

  override fun onDanmuRefresh() {
    ui.retryDanmu.visibility = View.GONE
  }

  /**
   * For one site key, an end of stream is first treated as a failure and retried through
   * retryVideo. Everything else shows the end message and may redirect to the source page.
   */
  override fun onVideoEnd() {
    if (isHidden) {
      return
    }
    when (room.site) {
      "douyu" -> {
        if (retryVideo()) {
          return
        }
      }
    }
    showVideoEndMsg(getString(R.string.toast_video_end))
    tryFailRedirect()
  }

  /**
   * For a 1280 by 720 video the ratio is about 1.78. The drag layout takes that ratio and the
   * display mode is recomputed for the current orientation.
   */
  override fun onVideoSizeChanged(width: Int, height: Int) {
    val ratio = width.toFloat() / height.toFloat()
    ui.dragLayout.updateRatio(ratio)
    updateDisplay(isLand)
  }

  /**
   * Applies full or normal mode. Full mode sets immersive flags after 300 ms, applies any stored
   * landscape brightness, fills the parent, and hides the content list. A landscape phone hides
   * the anchor bar, while portrait full or tablet overlays it by pulling it up 56 dp and padding
   * the controls by the same amount. Normal mode restores the list from the cache, resets flags
   * after 300 ms, restores brightness and unlocks. Both modes then refresh the crop mode and the
   * danmu icon.
   */
  private fun updateDisplay(land: Boolean) {
    val isFull = isFull
    Timber.i("updateDisplay: isFull=$isFull, land=$land, isLand=$isLand" +
        ", videoSize=${player.videoSize}")
    val buttonsLayout = ui.anchorInfo
        .layoutParams as RelativeLayout.LayoutParams
    if (isFull) {
      uiHandler.delay(300) {
        setUiFlags(true)
      }
      if (landBrightness > 0) {
        setBrightness(landBrightness)
      }
      ui.lockBtn.visibility = View.VISIBLE
      ui.controllerTitle.visibility = View.VISIBLE
      ui.danmuSettingsBtn.visibility = View.VISIBLE
      ui.time.visibility = View.VISIBLE
      ui.dragLayout.layoutParams = (ui.dragLayout.layoutParams
          as FrameLayout.LayoutParams).apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        leftMargin = 0
        topMargin = 0
      }
      ui.contentLayout.visibility = View.GONE
      if (land && !isTablet()) {
        ui.fullScreenBtn.visibility = View.VISIBLE
        ui.anchorInfo.visibility = View.GONE
        buttonsLayout.topMargin = 0
        updateControllerBottom(0)
      } else {
        buttonsLayout.topMargin = -act.dip(56)
        updateControllerBottom(act.dip(56))

        ui.fullScreenBtn.visibility = View.GONE
        ui.anchorInfo.visibility = View.VISIBLE
      }
    } else {
      ui.lockBtn.visibility = View.GONE
      ui.controllerTitle.visibility = View.GONE
      ui.danmuSettingsBtn.visibility = View.GONE
      ui.time.visibility = View.GONE
      ui.contentLayout.visibility = View.VISIBLE
      ui.anchorInfo.visibility = View.GONE
      ui.fullScreenBtn.visibility = View.VISIBLE
      ui.danmuView.clearDanmakusOnScreen()
      retrieveCachedDanmu()
      uiHandler.delay(300) {
        initUiFlags()
      }
      if (landBrightness > 0) {
        setBrightness(storedBrightness)
      }
      unlockScreen()
      updateControllerBottom(0)
      buttonsLayout.topMargin = 0
    }
    ui.anchorInfo.layoutParams = buttonsLayout
    updateVideoCropMode()
    updateDanmuIndicator()
  }

  /**
   * Full mode uses the user's chosen crop mode. Other modes always use 2, the same value the fit
   * menu entry stores.
   */
  override fun updateVideoCropMode() {
    if (isFull) {
      val cropMode = Prefs.videoCropMode.get()
      player.setCropMode(cropMode)
    } else {
      player.setCropMode(2)
    }
  }

  /**
   * The flag makes the next onStop choose background play even when picture-in-picture is enabled.
   */
  override fun enterBackgroundPlay() {
    requestBackgroundPlay = true
    act.moveTaskToBack(true)
  }

  override fun updateFollowed(followed: Boolean) {
    ui.followBtn.setText(if (followed) R.string.btn_un_follow else R.string.btn_follow)
  }

  /**
   * A ready video clears the retry count, reapplies window flags so the screen stays on while
   * playing, and tells the presenter.
   */
  override fun onVideoReady() {
    Timber.i("onVideoReady")
    SystemClock.uptimeMillis()
    videoReady = true
    initUiFlags()
    videoRetriedCount = 0
    presenter.onVideoReady()
    ui.endMsg.visibility = View.GONE
  }

  /**
   * Each tip cancels the pending removal and schedules a new one, so a stream of tips keeps one
   * view on screen until 1000 ms after the last. The view is created once and moved in front of
   * the player's children.
   */
  override fun showTip(tip: String) {
    uiHandler.removeCallbacks(removeCallback)
    if (tipView == null) {
      tipView = createTipView()
      ui.playerView.addView(tipView)
      ui.playerView.bringChildToFront(tipView)
    }
    tipView?.text = tip
    uiHandler.postDelayed(removeCallback, 1000)
  }

  override val isLocked: Boolean
    get() = locked

  /**
   * context!! throws if the fragment is detached, so this must only run while attached.
   */
  private fun createTipView(): TextView {
    return context!!.textView {
      layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent).apply {
        gravity = Gravity.CENTER
      }
      setBackgroundResource(R.drawable.bg_video_tip)
      minHeight = context.dip(56)
      minWidth = context.dip(140)
      gravity = Gravity.CENTER
      textSize = 16f
      setTextColor(Color.WHITE)
    }
  }

  /**
   * Shows both bars again, clears the lock, and restores the unlocked icon.
   */
  private fun unlockScreen() {
    ui.topController.visibility = View.VISIBLE
    ui.bottomController.visibility = View.VISIBLE
    locked = false
    ui.lockBtn.setTintDrawable(R.drawable.ic_unlock,
        R.color.player_controller_btn)
  }

  /**
   * Shrinks the room to the mini window. A forced landscape first rotates back and then calls this
   * again from the rotation callback. The message list is hidden only after the transition ends
   * (or at once without animation), and the activity's back key is released.
   */
  override fun shrinkRoom(anim: Boolean) {
    Timber.i("shrinkRoom: anim=$anim, isLand=$isLand")
    if (shouldSwitchPort()) {
      switchToPort {
        shrinkRoom(anim)
      }
      return
    }
    ui.dragLayout.minimized = true
    ui.dragLayout.resetContent()
    ui.miniCloseBtn.visibility = View.VISIBLE
    hideController(false)
    restoreOverDraw()
    ui.playerView.setMini(true)
    val postAction = {
      ui.msgList.visibility = View.GONE
    }
    if (anim) {
      val transition = makeDefaultTransition().apply {
        addListener(object : TransitionListenerAdapter() {
          override fun onTransitionEnd(transition: Transition) {
            Timber.i("shrink room anim end")
            if (!act.isDestroyed) {
              postAction()
            }
          }
        })
      }
      // The transition must begin before updateRect changes the drag layout's params, so the move
      // to the shrink rect is animated.
      TransitionManager.beginDelayedTransition(contentView, transition)
    } else {
      postAction()
    }
    ui.endMsg.textSize = 14f
    updateRect(ui.dragLayout.shrinkRect)
    deInterceptBackEvent()
  }

  /**
   * Gives the room an opaque window background and shows the host's container, which is needed
   * while the room does not cover the whole screen.
   */
  override fun restoreOverDraw() {
    ui.primaryView.setBackgroundColor(colorful.window)
    hostScreen.showContainer()
  }

  /**
   * Hides the host's container and makes the room transparent. It is used once the room fully
   * covers the screen.
   */
  override fun clearOverDraw() {
    hostScreen.hideContainer()
    ui.primaryView.setBackgroundColor(Color.TRANSPARENT)
  }

  /**
   * Returns from mini to full layout. The params are applied immediately and again in the post
   * action. With animation, the overdraw clearing, cache flush, extra callback and window flags
   * wait for the transition end; without it the post action runs at once. The anchor bar is
   * excluded from the transition.
   */
  override fun stretchRoom(anim: Boolean, extra: (() -> Unit)?) {
    Timber.i("stretchRoom: anim=$anim")
    val transition = makeDefaultTransition()
    val updateParams = {
      val params = (ui.dragLayout.layoutParams as FrameLayout.LayoutParams).apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        leftMargin = 0
        rightMargin = 0
        topMargin = 0
        bottomMargin = 0
        gravity = Gravity.LEFT or Gravity.TOP
        leftMargin = 0
        rightMargin = 0
        topMargin = 0
        bottomMargin = 0
      }
      ui.dragLayout.layoutParams = params
      ui.dragLayout.setSupportElevation(0)
    }
    ui.playerView.setMini(false)
    transition.excludeChildren(ui.anchorInfo, true)
    val postAction = {
      ui.dragLayout.minimized = false
      retrieveCachedDanmu()
      extra?.invoke()
      ui.msgList.visibility = View.VISIBLE
      ui.dragLayout.resetContent()
      updateParams()
    }
    if (anim) {
      animationStatusColor()
      val listener = object : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
          Timber.i("stretch room anim end")
          if (!act.isDestroyed) {
            clearOverDraw()
            postAction()
            initUiFlags()
          }
        }
      }
      transition.addListener(listener)
      TransitionManager.beginDelayedTransition(contentView, transition)
    }
    ui.miniCloseBtn.visibility = View.GONE
    updateParams()
    ui.endMsg.textSize = 18f
    interceptBackEvent()
    if (!anim) {
      postAction()
    }
  }

  override fun onVideoBuffering() {
    if (isHidden) {
      return
    }
  }

  /**
   * Toggles the controls with animation when hiding. Showing goes through the default argument of
   * showController.
   */
  override fun switchControllerVisible() {
    if (controllerShown) {
      hideController(true)
    } else {
      showController()
    }
  }

  /**
   * Window flags are set for the target orientation before the superclass performs the switch.
   */
  override fun switchOrientation() {
    if (!isLand) {
      setUiFlags(true)
    } else {
      initUiFlags()
    }
    Timber.i("switchOrientation: isLand=$isLand")
    super.switchOrientation()
  }

  /**
   * Window attributes are copied, changed, and assigned back, because changes take effect only on
   * assignment. A null activity or window leaves brightness untouched.
   */
  private fun setBrightness(brightness: Float) {
    activity?.window?.attributes?.let {
      it.screenBrightness = brightness
      activity?.window?.attributes = it
    }
  }

  /**
   * Besides applying the brightness, this records it as landBrightness, which updateDisplay
   * reapplies when entering full mode.
   */
  override fun updateScreenLight(brightness: Float) {
    val attributes = activity?.window?.attributes
    landBrightness = brightness
    if (attributes != null) {
      attributes.screenBrightness = brightness
      activity?.window?.attributes = attributes
    }
  }

  /**
   * Flips the preference of the current mode only, so full-screen and portrait danmu keep separate
   * switches. Turning it off in full screen also clears the overlay.
   */
  override fun toggleDanmu() {
    val pref = danmuPref()
    pref.set(!pref.get())
    if (pref.get()) {
      Strings.showToast(this, if (isFull) {
        R.string.msg_danmu_full_enabled
      } else {
        R.string.msg_danmu_port_enabled
      }, Toast.LENGTH_SHORT)
    } else {
      Toast.makeText(requireActivity(), if (isFull) {
        R.string.msg_danmu_full_disabled
      } else {
        R.string.msg_danmu_port_disabled
      }, Toast.LENGTH_SHORT).show()
      if (isFull) {
        ui.danmuView.clearDanmakusOnScreen()
      }
    }
    updateDanmuIndicator()
  }

  private fun danmuPref(): BooleanPreference {
    return if (isFull) {
      Prefs.danmuFullEnable
    } else {
      Prefs.danmuPortEnable
    }
  }

  /**
   * The switcher is always visible in full mode; in portrait it depends on the danmuShowPortSwitch
   * preference.
   */
  private fun updateDanmuIndicator() {
    val danmu = danmuPref()
    val danmuIcon = if (danmu.get()) {
      R.drawable.ic_danmu_enabled
    } else {
      R.drawable.ic_danmu_disabled
    }
    ui.danmuSwitcher.isVisible = isFull || Prefs.danmuShowPortSwitch.get()
    ui.danmuSwitcher.setTintDrawable(danmuIcon,
        R.color.player_controller_btn)
  }

  override fun onPause() {
    Timber.i("onPause")
    super.onPause()
  }

  /**
   * Each toggle flips the lock and confirms the new state with a toast.
   */
  override fun toggleLock() {
    if (locked) {
      unlockScreen()
      Strings.showToast(this, R.string.msg_screen_unlocked,
          Toast.LENGTH_SHORT)
    } else {
      lockScreen()
      Strings.showToast(this, R.string.msg_screen_locked,
          Toast.LENGTH_SHORT)
    }
  }

  override fun showAutoSleepDialog() {
    val dialog = RoomSheetDialog(act, this)
    val autoSleepUI = AutoSleepAnko()
    val view = autoSleepUI.createView(ankoCtx(this))
    dialog.setContentView(view)
    dialog.show()
  }

  /**
   * In the background the player stops with no prompt. In the foreground a dialog counts down 10
   * s, updating each second (9400 ms left shows 9). Cancel, or closing the dialog, reschedules auto
   * sleep, and reaching zero stops the player.
   */
  override fun confirmSleep() {
    Timber.i("confirmSleep")
    if (!ActivityLifecycleManager.isForeground) {
      player.stop()
      hostScreen.stopPIP()
      return
    }
    if (act.isDestroyed || act.isFinishing) {
      return
    }
    // The timer is declared before the dialog so the cancel and dismiss listeners can stop it. It
    // stays null only for the instant before the assignment below.
    var countDownTimer: CountDownTimer? = null
    val dialog: AlertDialog = AlertDialog.Builder(act)
        .setTitle(R.string.title_sleep_confirm)
        .setMessage(getString(R.string.message_sleep_confirm, 10))
        .setNegativeButton(R.string.btn_cancel) { dialog, _ ->
          countDownTimer?.cancel()
          dialog.dismiss()
          presenter.scheduleAutoSleep()
        }
        .setOnCancelListener {
          countDownTimer?.cancel()
          presenter.scheduleAutoSleep()
        }.create()
    // The timer ticks every second for 10 s. Integer division truncates, so 9400 ms left shows 9.
    // When it finishes, the player stops and the dialog closes.
    countDownTimer = object : CountDownTimer(10000, 1000) {
      override fun onTick(millisUntilFinished: Long) {
        val message = getString(R.string.message_sleep_confirm,
            (millisUntilFinished / 1000).toInt())
        dialog.setMessage(message)
      }

      override fun onFinish() {
        player.stop()
        dialog.dismiss()
      }
    }
    dialog.show()
    countDownTimer.start()
  }

  /**
   * The menu opens with the theme's popup style. Crop items store 3, 2 or 1 for crop, fit or zoom;
   * any other item in that group throws. All other items go through onOptionsItemSelected.
   */
  override fun showMoreMenu(view: View) {
    val popupWrapper = ContextThemeWrapper(view.context, colorful.popupTheme)
    val popupMenu = PopupMenu(popupWrapper, view, Gravity.NO_GRAVITY).apply {
      inflate(R.menu.room_more)
      setOnMenuItemClickListener { item ->
        if (item.groupId == R.id.action_video_resize_mode) {
          val cropMode = when (item.itemId) {
            R.id.action_video_resize_crop -> 3
            R.id.action_video_resize_fit -> 2
            R.id.action_video_resize_zoom -> 1
            else -> throw IllegalArgumentException("unexcepted item: $item")
          }
          Prefs.videoCropMode.set(cropMode)
          return@setOnMenuItemClickListener true
        } else {
          onOptionsItemSelected(item)
        }
      }
    }
    // Crop choices appear only in full mode, with the stored mode checked. The block entries are
    // titled with the room's nick and channel.
    popupMenu.menu.apply {
      if (!isFull) {
        findItem(R.id.action_video_resize_mode).isVisible = false
      } else {
        val mode = Prefs.videoCropMode.get()
        when (mode) {
          1 -> findItem(
              R.id.action_video_resize_zoom).isChecked = true
          2 -> findItem(
              R.id.action_video_resize_fit).isChecked = true
          3 -> findItem(R.id.action_video_resize_crop)
              .isChecked = true
        }
      }
      findItem(R.id.action_block_room).apply {
        title = act.getString(R.string.action_block_room, room.nick)
      }
      findItem(R.id.action_block_channel).apply {
        title = act.getString(R.string.action_block_channel, room.channel)
      }
    }
    popupMenu.show()
  }

  /**
   * The event is logged even while hidden, but recovery runs only for a visible room. A retry is
   * tried first. When retries are used up, the presenter is told, the player stops, and the
   * message depends on whether the network is connected.
   */
  override fun onVideoError(error: Throwable?,
      reason: Int) {
    event("PlayerError", mapOf(
        "site" to room.site,
        "reason" to reason.toString(),
        "unique_id" to room.uniqueUid))
    Timber.e(error, "onPlayerError: reason=$reason")
    if (isHidden) {
      return
    }
    if (retryVideo()) {
      return
    }
    presenter.onVideoError()
    player.stop()
    if (!netStat.connected()) {
      showVideoEndMsg(getString(R.string.msg_no_network))
    } else {
      showVideoEndMsg(getString(R.string.msg_player_error, reason,
          error?.message))
    }
  }

  override fun onVideoMessage(msg: String) {
    echoMessage(msg)
  }

  /**
   * LiveEndException is an expected outcome: it is not logged as an error event and never triggers
   * the source-page redirect. The message appears after 500 ms.
   */
  override fun onLoadVideoInfoError(error: Throwable) {
    if (error !is LiveEndException) {
      event("VideoInfoError", mapOf(
          "site" to room.site,
          "unique_id" to room.uniqueUid))
    }
    uiHandler.postDelayed({
      when {
        error is LiveEndException -> showVideoEndMsg(act.getString(
            R.string.msg_not_live))
        !netStat.connected() -> showVideoEndMsg(act.getString(R.string
            .msg_no_network))
        else -> showVideoEndMsg(act.getString(R.string
            .error_load_video_info, error.message))
      }
      if (error !is LiveEndException) {
        tryFailRedirect()
      }
    }, 500)
  }

  /**
   * The source page opens only when the redirectWhenFailed preference is on and no redirect has
   * happened yet. The flag is never reset here, so this fragment instance redirects at most once.
   */
  private fun tryFailRedirect() {
    if (Prefs.redirectWhenFailed.get() && !failedRedirected) {
      openSourceWeb()
      failedRedirected = true
    }
  }

  override fun openSourceWeb() {
    activity?.launchUrl(room.url)
  }

  /**
   * Hides the controls and cancels any running animation and the pending auto-hide. The anchor bar
   * collapses only in portrait or on tablets; in landscape on a phone only the buttons fade. In
   * portrait full or tablet full, the negative top margin and bottom padding track the shrinking
   * height. Full mode reapplies immersive flags afterwards.
   */
  internal fun hideController(anim: Boolean = true) {
    if (!isAdded) {
      return
    }
    Timber.d("hideController")
    controllerShown = false
    removeHideCallback()
    hideAnimator?.cancel()
    showAnimator?.cancel()
    val topControllerLayoutParams = ui.anchorInfo
        .layoutParams as RelativeLayout.LayoutParams
    val hideTopController = !isLand || isTablet()
    val fullAnchor = isPortFull() || isTabletFull()
    if (anim) {
      val topAnimator = ValueAnimator.ofInt(ui.anchorInfo.height, 0).apply {
        addUpdateListener { animation ->
          val value = animation.animatedValue as Int
          topControllerLayoutParams.height = value
          if (fullAnchor) {
            topControllerLayoutParams.topMargin = -value
            updateControllerBottom(value)
          }
          ui.anchorInfo.layoutParams = topControllerLayoutParams
        }
      }
      val buttonAnimator = ObjectAnimator.ofFloat(
          ui.buttonsLayout, "alpha", ui.buttonsLayout.alpha, 0f)
      hideAnimator = AnimatorSet().apply {
        if (hideTopController) {
          playTogether(topAnimator)
        }
        playTogether(buttonAnimator)
        duration = 500
        addListener(object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            Timber.i("onAnimationEnd")
            ui.buttonsLayout?.visibility = View.GONE
            if (hideTopController) {
              ui.anchorInfo?.visibility = View.GONE
            }
          }
        })
      }
      hideAnimator?.start()
    } else {
      topControllerLayoutParams.height = 0
      topControllerLayoutParams.topMargin = 0
      ui.anchorInfo.layoutParams = topControllerLayoutParams
      ui.anchorInfo?.visibility = View.GONE
      updateControllerBottom(0)
      ui.buttonsLayout?.visibility = View.GONE
    }
    if (isFull) {
      setUiFlags(true)
    }
  }

  private fun isPortFull(): Boolean {
    return !isLand && isFull
  }

  private fun isTabletFull(): Boolean {
    return isTablet() && isFull
  }

  /**
   * Skipped while minimized or hidden, since the window then belongs to another screen. It applies
   * flags for the current mode, a dark status style, and keep-screen-on while playing.
   */
  fun initUiFlags() {
    if (minimized() || isHidden) {
      return
    }
    Timber.i("initUiFlags")
    setUiFlags(isFull)
    act.statusStyle = StatusStyle.Dark
    if (isPlaying()) {
      act.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
  }

  /**
   * The mode is full when the ratio from videoSize.ratio() lies in (0, 1] or the screen is
   * landscape, and the room is not minimized. A ratio of 0.5625 in portrait counts as full, while
   * 1.78 in portrait does not, and a ratio of 0 never counts on its own.
   */
  override val isFull: Boolean
    get() {
      val ratio = player.videoSize.ratio()
      return (0f < ratio && ratio <= 1f || isLand) && !minimized()
    }

  override fun isPlaying(): Boolean {
    return player.isPlaying
  }

  private var controllerShown = false

  /**
   * Mirrors hideController: the anchor bar grows to 56 dp in portrait or on tablets, the buttons
   * fade in, and the views become visible at the start of the animation. Unless the video has
   * ended, an auto-hide is posted for 3000 ms later.
   */
  override fun showController(anim: Boolean) {
    controllerShown = true
    removeHideCallback()
    hideAnimator?.cancel()
    showAnimator?.cancel()
    Timber.d("showController: " +
        "isFull=$isFull, " + "isLand=$isLand, anim=$anim")
    val buttonsLayout = ui.anchorInfo
        .layoutParams as RelativeLayout.LayoutParams
    val showTopController = !isLand || isTablet()
    val fullAnchor = isPortFull() || isTabletFull()
    if (anim) {
      val topAnimator = ValueAnimator.ofInt(ui.anchorInfo.height, dip(56)).apply {
        addUpdateListener { animation ->
          val value = animation.animatedValue as Int
          buttonsLayout.height = value
          if (fullAnchor) {
            buttonsLayout.topMargin = -value
            updateControllerBottom(value)
          }
          ui.anchorInfo?.layoutParams = buttonsLayout
        }
      }
      showAnimator = AnimatorSet().apply {
        if (showTopController) {
          playTogether(topAnimator)
        }
        playTogether(
            ObjectAnimator.ofFloat(ui.buttonsLayout, "alpha",
                ui.buttonsLayout.alpha, 1f)
        )
        duration = 500
        addListener(object : AnimatorListenerAdapter() {
          override fun onAnimationStart(animation: Animator) {
            ui.buttonsLayout?.visibility = View.VISIBLE
            if (showTopController) {
              ui.anchorInfo?.visibility = View.VISIBLE
            }
          }
        })
      }
      showAnimator?.start()
    } else {
      if (fullAnchor) {
        buttonsLayout.topMargin = -dip(56)
        updateControllerBottom(dip(56))
      }
      if (showTopController) {
        buttonsLayout.height = dip(56)
        ui.anchorInfo?.visibility = View.VISIBLE
      } else {
        ui.anchorInfo?.visibility = View.GONE
      }
      ui.anchorInfo.layoutParams = buttonsLayout
      ui.buttonsLayout?.visibility = View.VISIBLE
      ui.buttonsLayout.alpha = 1f
    }
    if (!videoEnded) {
      handler.postDelayed(hideControllerCallback, 3000)
    }
    // Outside full mode the bottom padding always returns to zero, whatever the animation set.
    if (!isFull) {
      updateControllerBottom(0)
    }
  }

  override fun echoMessage(@StringRes msg: Int) {
    super.echoMessage(msg)
  }

  /**
   * While picture-in-picture is shown, the player keeps its current view instead of being bound to
   * this one. The listener registration here is paired with the unregister in onDestroy.
   */
  override fun setupPlayer() {
    if (!PIPBinder.shown) {
      player.updatePlayerView(ui.playerView)
    }
    ui.debugView?.let {
      player.setDebugView(it)
    }
    player.registerListener(this)
  }

  /**
   * Wires touch gestures and the danmu list, then starts with hidden controls. Each event-bus and
   * preference subscription is passed to attach(presenter). Any change to the auto-sleep switch or
   * time reschedules auto sleep.
   */
  @SuppressLint("CheckResult")
  override fun onViewCreated(view: View,
      savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    roomGesture = RoomGesture(act, this, ui.playerView)
    ui.dragLayout.setOnTouchListener(roomGesture)
    ui.msgList.adapter = adapter
    updateVideoCropMode()

    hideController(false)

    RxBus.register(ClickPIP::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
      hostScreen.stopPIP()
    }.attach(presenter)
    RxBus.register(CastEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
      stopPlayerAsync()
      showVideoEndMsg(act.getString(R.string.msg_cast_success))
    }.attach(presenter)
    Prefs.autoSleepSwitch.listen()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          Timber.i("auto sleep switch changed to $it")
          presenter.scheduleAutoSleep()
        }.attach(presenter)
    Prefs.autoSleepTime.listen()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          Timber.i("auto sleep time changed to $it minutes")
          presenter.scheduleAutoSleep()
        }.attach(presenter)
  }

  /**
   * Each step returns early if the activity, window or decor view is missing, leaving the stored
   * defaults in place. The activity is cast to ZActivity, so any other host activity throws.
   */
  private fun storeUIFlag() {
    val activity = activity ?: return
    Timber.i("storeUIFlag")
    val window = activity.window ?: return
    val decorView = window.decorView ?: return
    storedFlag = decorView.systemUiVisibility
    storedStyle = (activity as ZActivity).statusStyle
    val attributes = window.attributes
    if (attributes != null) {
      storedBrightness = attributes.screenBrightness
    }
  }

  /**
   * Restores the stored flags, status style and brightness. It also removes the system UI listener
   * and the keep-screen-on flag set by initUiFlags.
   */
  fun restoreUIFlag() {
    val activity = activity ?: return
    Timber.i("restoreUIFlag")
    val window = activity.window ?: return
    val decorView = window.decorView
    decorView.systemUiVisibility = storedFlag
    decorView.setOnSystemUiVisibilityChangeListener(null)
    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    setBrightness(storedBrightness)
    (activity as ZActivity).statusStyle = storedStyle
  }

  /**
   * Blocking requires an active account; others are sent to ActiveActivity. The superclass result
   * is returned for every item.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.action_share -> shareRoom()
      R.id.action_feedback -> showFeedbackDialog()
      R.id.action_auto_sleep -> showAutoSleepDialog()
      R.id.action_background -> enterBackgroundPlay()
      R.id.action_block_channel -> {
        if (AuthManager.auth?.user?.active == true) {
          presenter.blockChannel()
        } else {
          ActiveActivity.navTo(act)
        }
      }

      R.id.action_block_room -> {
        if (AuthManager.auth?.user?.active == true) {
          presenter.blockAnchor()
        } else {
          ActiveActivity.navTo(act)
        }
      }

      R.id.action_external_player -> presenter.loadVideoInfoForExternalPlayer()
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * Null or empty sliders leave any current banner untouched. Otherwise the old banner is
   * replaced. A click opens the item's uri, logs the event, and reports the ad click, ignoring its
   * result through quitely.
   */
  override fun showPendant(sliders: Sliders?) {
    if (sliders == null) {
      return
    }
    if (sliders.items.isEmpty()) {
      return
    }
    ui.msgContainer.findViewById<View>(R.id.banner)?.let { banner ->
      (banner.parent as? ViewGroup)?.removeView(banner)
    }
    val banner = LayoutInflater.from(act)
        .inflate(R.layout.banner_item, ui.msgContainer, false) as Banner
    banner.apply {
      setBannerStyle(5)
      setImageLoader(GlideImageLoader())
      setIndicatorGravity(6)
      setBannerAnimation(sliders.anim)
      isAutoPlay(sliders.autoPlay)
      setDelayTime(sliders.delayTime)
      setImages(sliders.items.map { it.image })
      setBannerTitles(sliders.items.map { it.title })
      if (sliders.showTitle) {
        setBannerStyle(5)
      } else {
        setBannerStyle(1)
      }
      setIndicatorGravity(6)
      setOnBannerListener { position ->
        val item = sliders.items.getOrNull(position)
        if (item != null) {
          act.launchUrl(item.uri)
          event("ClickSlider", mapOf(
              "id" to item.id.toString(),
              "scene" to "room",
              "title" to item.title))
          ClickAd(item.id, "room").execute().quitely()
        }
      }
    }
    // The banner is maxWidth dp wide and as tall as width divided by aspect, rounded. For example,
    // 240 px with an aspect of 1.5 gives 160 px.
    val bannerWidth = banner.context.dip(sliders.maxWidth)
    val bannerHeight = (bannerWidth / sliders.aspect).roundToInt()
    banner.layoutParams = FrameLayout.LayoutParams(bannerWidth, bannerHeight).apply {
      gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
      rightMargin = banner.context.dip(16)
    }
    ui.msgContainer.addView(banner)
    banner.start()
  }

  /**
   * The player is always prepared with the URL and the track mask. It plays only when external
   * playback is not forced or forcePlay is set. Without network permission and without forcePlay,
   * the mobile confirmation opens after 500 ms instead. Labels update on the next frame, and danmu
   * loading starts last.
   */
  override fun onVideoInfoLoaded(videoInfo: VideoInfo,
      rate: Rate,
      cdn: Cdn?) {
    Timber.i("onVideoInfoLoaded videoInfo=$videoInfo, rate=$rate")
    activity ?: return
    if (activity?.isDestroyed == true) {
      return
    }
    // 2: video track, 1: audio track
    val type = (if (videoInfo.hasVideo != null) 2 else 0) or
        (if (videoInfo.hasAudio != null) 1 else 0)
    player.prepare(rate.url, type)
    val realPlay = !Prefs.alwaysExternalPlayer.get() || forcePlay
    if (realPlay) {
      if ((!netStat.allowed()) && !forcePlay) {
        uiHandler.delay(500) {
          onMobileConfirm()
        }
      } else {
        player.play(rate.url)
      }
    } else {
      openExternalPlayer(rate)
    }
    MemCounter.once("check_permission") {
      checkPermission()
    }
    uiHandler.post {
      ui.rateBtn.text = rate.display()
      ui.rateBtn.visibility = View.VISIBLE
      ui.cdnBtn.text = cdn?.display()
      ui.cdnBtn.visibility = if (cdn != null) View.VISIBLE else View.GONE
    }
    presenter.loadDanmu()
  }

  /**
   * The player is always stopped first. The dialog is not shown again while one is open, or when
   * the fragment is hidden or the activity destroyed. Continuing records the confirmation and
   * force-refreshes. The dialog cannot be dismissed by back or outside touch; only its buttons
   * close it.
   */
  override fun onMobileConfirm() {
    Timber.i("onMobileConfirm: mobileConfirmed=${netStat.mobileConfirmed}" +
        ", videoEnded=$videoEnded, isHidden=$isHidden" +
        ", isShowing=${mobileConfirmDialog?.isShowing}")
    stopPlayerAsync()
    if (mobileConfirmDialog?.isShowing == true) {
      return
    }
    if (isHidden) {
      return
    }
    if (act.isDestroyed) {
      return
    }
    showVideoEndMsg(act.getString(R.string.msg_paused_by_mobile_network))
    val builder = AlertDialog.Builder(act)
        .setTitle(R.string.title_mobile_confirm)
        .setMessage(R.string.msg_mobile_confirm)

    val ui = ankoCtx(this)
    ui.frameLayout {
      layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams
          .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      val padding = context.dip(16)
      setPadding(padding, paddingTop,
          padding, paddingBottom)
      checkBox {
        id = R.id.checkbox_never_show_again
        setText(R.string.checkbox_never_show_again)
        bind(Prefs.confirmMobile, true)
      }.lparams(matchParent, wrapContent)
    }
    mobileConfirmDialog = builder.setView(ui.view)
        .setPositiveButton(R.string.btn_continue_play) { _, _ ->
          netStat.confirm()
          presenter.forceRefresh()
          event("ConfirmMobileNet")
        }
        .setNegativeButton(R.string.btn_cancel) { dialog, _ ->
          dialog.dismiss()
        }
        .setCancelable(false)
        .setOnDismissListener {
          mobileConfirmDialog = null
        }
        .setOnCancelListener {
          mobileConfirmDialog = null
        }
        .show()
  }

  /**
   * Runs only when the size is a multiple of 50 and above maxDanmuCount. It removes the larger of
   * the excess and DANMU_CLEAR_COUNT from the top and notifies the adapter. With a limit of 100
   * and 150 rows, 50 rows are removed and 100 remain.
   */
  private fun resizeDanmuCount() {
    if (items.size % 50 == 0
        && items.size > maxDanmuCount) {
      try {
        val maxClear = items.size - maxDanmuCount
        val removeCount = max(maxClear, DANMU_CLEAR_COUNT)
        items.subList(0, removeCount).clear()
        adapter.notifyItemRangeRemoved(0, removeCount)
        Timber.v("remove $removeCount danmus")
      } catch (e: Throwable) {
        e.logException()
      }
    }
  }

  /**
   * The stop is deferred to idle time and cancelled in effect if a new room has started since,
   * detected through the changed sequence, unless the presenter still has no video info. The
   * handler returns false so it runs once.
   */
  private fun stopPlayerAsync() {
    val lastSeq = sequence.get()
    Looper.myQueue().addIdleHandler {
      if (sequence.get() == lastSeq
          || presenter.videoInfo == null) {
        player.stop()
      }
      false
    }
  }

  /**
   * createArguments packs a room, an optional cover position and the start state into the keys
   * that onNewRoom and resetView read back. ARG_MINIMIZED defaults to false.
   */
  companion object {
    const val FRAG_TAG = "room"
    const val SHARED_COVER = "room:cover"
    const val ARG_ROOM = "room"
    const val ARG_VIEW_INFO = "view_info"
    const val ARG_MINIMIZED = "minimized"
    const val DANMU_CLEAR_COUNT = 50
    fun createArguments(room: Room,
        viewInfo: ViewInfo?,
        minimized: Boolean = false): Bundle {
      val bundle = Bundle()
      bundle.putParcelable(ARG_ROOM, room)
      viewInfo?.let {
        bundle.putParcelable(ARG_VIEW_INFO, it)
      }
      bundle.putBoolean(ARG_MINIMIZED, minimized)
      return bundle
    }
  }

  /**
   * The running controller animations. Each show or hide cancels both before starting its own.
   */
  private var hideAnimator: AnimatorSet? = null
  private var showAnimator: AnimatorSet? = null

  /**
   * Values captured by storeUIFlag and written back by restoreUIFlag. Brightness defaults to 1f
   * and the style to Light if nothing was captured.
   */
  private var storedFlag: Int = 0
  private var storedStyle = StatusStyle.Light
  private var storedBrightness = 1f
  /**
   * -1f means no landscape brightness has been chosen; only values above 0 are applied by
   * updateDisplay.
   */
  private var landBrightness = -1f

  private var locked = false
  /**
   * Set by onStart and onClickRefresh to override the external-player and mobile-network checks.
   * onStop and onRoomClosed clear it.
   */
  private var forcePlay = false
  private var requestBackgroundPlay = false

  /**
   * Holds danmu received while the list is not shown. onNewRoom, onRoomClosed and
   * retrieveCachedDanmu empty it.
   */
  private val cachedDanmu = arrayListOf<Danmu>()
  /**
   * Read once from config when the fragment is constructed, so a config change takes effect only
   * for new instances.
   */
  private val maxDanmuCount: Int = Config.int("danmu_max_count")

  private var tipView: TextView? = null

  /**
   * Counts room switches; stopPlayerAsync compares against it to drop stale stops.
   */
  private val sequence = AtomicInteger(1)

  /**
   * Main-thread handler used only for the controller auto-hide, so removeHideCallback can clear it
   * wholesale.
   */
  private val handler = Handler(Looper.getMainLooper())

  private val hideControllerCallback = Runnable {
    hideController()
  }

  /**
   * Removes the tip view and clears the field, so the next showTip creates a fresh one.
   */
  private val removeCallback = Runnable {
    if (tipView != null) {
      ui.playerView.removeView(tipView)
      tipView = null
    }
  }

  /**
   * Limits tryFailRedirect to one redirect for this fragment instance.
   */
  private var failedRedirected: Boolean = false

  /**
   * ZFragment answers the orientation through isLand(); this class reads it as a property.
   */
  private val isLand: Boolean
    @JvmName("isLandNow") get() = isLand()

  /**
   * The Anko context of this fragment, for the room's panels built on RoomScreen.
   */
  private fun ankoCtx(owner: RoomFragment): AnkoContext<RoomFragment> = owner.ankoCtx()
}

/**
 * Playback names the stream switch switchTo.
 */
private fun Playback.switch(url: String?) = switchTo(url)

/**
 * IConfig's int reader is named int_ on the Java side.
 */
private fun IConfig.int(key: String): Int = int_(key)

/**
 * MultiTypeAdapter takes its list through the items property.
 */
private fun MultiTypeAdapter.setItems(list: List<Any>) {
  items = list
}

/**
 * PlayerView's mini flag is the isMini property.
 */
private fun PlayerView.setMini(mini: Boolean) {
  isMini = mini
}
