/*
 * Runs one live-room screen: it reads the room from the arguments, picks the site source that
 * serves it, loads stream info (from the preloader cache or the network) and then drives rate and
 * CDN switching, the danmu stream, follow and block actions, feedback upload and an auto-sleep
 * timer. The state the methods share is room, source, videoInfo, rate, cdn, rateLevel and
 * followed. Subscriptions tied to the current room go into roomDisposables, which closeRoom and
 * onDestroy clear; some other subscriptions go into the inherited composite, and some are never
 * tracked. checkArguments must set room and source before onViewCreated, and refresh must set
 * videoInfo before loadDanmu can start.
 */
package com.brinedor.zlive.screen.room

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Toast
import com.brinedor.zlive.Config
import com.brinedor.zlive.Config.INSTANCE as Config
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import io.reactivex.Observable
import com.brinedor.zlive.R
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.brinedor.zlive.ZApp
import com.brinedor.zlive.android.NetStat
import com.brinedor.zlive.colorful.colorful
import com.brinedor.zlive.data.AnchorRepository
import com.brinedor.zlive.data.AuthManager
import com.brinedor.zlive.data.AuthManager.INSTANCE as AuthManager
import com.brinedor.zlive.data.Prefs
import com.brinedor.zlive.data.SiteManager
import com.brinedor.zlive.data.VideoInfoLoader
import com.brinedor.zlive.data.ZLiveApi
import com.brinedor.zlive.data.model.Room
import com.brinedor.zlive.data.model.Status
import com.brinedor.zlive.data.source.LiveEndException
import com.brinedor.zlive.data.source.SiteSource
import com.brinedor.zlive.data.source.model.Cdn
import com.brinedor.zlive.data.source.model.Rate
import com.brinedor.zlive.data.source.model.RateLevel
import com.brinedor.zlive.data.source.model.VideoInfo
import com.brinedor.zlive.data.usecase.AddBlockedChannel
import com.brinedor.zlive.data.usecase.AddBlockedRoom
import com.brinedor.zlive.data.usecase.CheckFollow
import com.brinedor.zlive.data.usecase.FetchRecommend
import com.brinedor.zlive.data.usecase.FollowAnchor
import com.brinedor.zlive.data.usecase.UnFollowAnchor
import com.brinedor.zlive.data.usecase.UpdateRoom
import com.brinedor.zlive.data.usecase.UploadFeedback
import com.brinedor.zlive.data.usecase.WatchRoom
import com.brinedor.zlive.data.usecase.ZipFiles
import com.brinedor.zlive.di.scope.RoomScope
import com.brinedor.zlive.event.AnchorEvent
import com.brinedor.zlive.event.RxBus
import com.brinedor.zlive.event.RxBus.INSTANCE as RxBus
import com.brinedor.zlive.ext.ioAsync
import com.brinedor.zlive.ext.obtainCachedBitmap
import com.brinedor.zlive.ext.safeDispose
import com.brinedor.zlive.ext.toast
import com.brinedor.zlive.ext.uiHandler
import com.brinedor.zlive.screen.Presenter
import com.brinedor.zlive.util.FrontOfQueueScheduler
import com.brinedor.zlive.util.FrontOfQueueScheduler.INSTANCE as FrontOfQueueScheduler
import com.brinedor.zlive.util.RetryWithDelay
import com.brinedor.zlive.util.event
import com.brinedor.zlive.util.logException
import com.brinedor.zlive.widget.DanmuFilter
import com.tencent.mars.xlog.Log
import java.io.File

@RoomScope
@SuppressLint("CheckResult")
class RoomPresenter(screen: RoomScreen,
                    private val preLoader: VideoInfoLoader,
                    val repository: AnchorRepository,
                    val api: ZLiveApi,
                    private val siteManager: SiteManager,
                    private val netStat: NetStat,
                    private val danmuFilter: DanmuFilter
) : Presenter<RoomScreen>(screen) {
  /**
   * Holds the subscriptions for the current room. clear() disposes them but leaves the container
   * usable, so onNewRoom can add new ones after closeRoom.
   */
  val roomDisposables = CompositeDisposable()

  lateinit var room: Room

  private lateinit var source: SiteSource
  /**
   * The live danmu subscription, which is also held in roomDisposables. It is taken out of that
   * container before being disposed, so the container does not keep a dead entry.
   */
  private var danmuDispose: Disposable? = null
  private var danmuRetryCount = 0
  var videoInfo: VideoInfo? = null
  var rate: Rate? = null

  var cdn: Cdn? = null

  /**
   * Starts from the preference for the current network type and is reset on each new room.
   * switchRate changes it, so later refresh and external-player loads ask for the level the user
   * last chose.
   */
  var rateLevel: RateLevel = defaultLevel()

  /**
   * Mirrors the follow state, set by the deferred CheckFollow in refresh and flipped
   * optimistically by switchFollow.
   */
  var followed = false


  /**
   * Reads the mobile or Wi-Fi preference depending on NetStat and parses it as a RateLevel
   * constant name. A stored string that matches no constant is logged and falls back to HIGH.
   */
  private fun defaultLevel(): RateLevel {
    val raw = if (netStat.isMobile) {
      Prefs.defaultMobileRate.get()
    } else {
      Prefs.defaultWifiRate.get()
    }
    return try {
      RateLevel.valueOf(raw)
    } catch (e: Throwable) {
      Timber.e("unknown rate value: $raw")
      RateLevel.HIGH
    }
  }

  /**
   * Needs a Parcelable Room under the "room" key. The return inside let exits the method with true
   * once a source is found. An unsupported site throws IllegalStateException, and a missing room
   * throws IllegalArgumentException.
   */
  override fun checkArguments(bundle: Bundle?): Boolean {
    bundle?.getParcelable<Room>("room")?.let {
      room = it
      return siteManager.sourceOf(room.site)?.let {
        this.source = it
        true
      } ?: kotlin.run {
        throw IllegalStateException("not support for ${room.site}")
      }
    }
    throw IllegalArgumentException("require room argument")
  }

  /**
   * onNewRoom runs before setupPlayer, so room state and the net listener exist when the player is
   * built. The crop-mode listener goes into composite, so it outlives closeRoom.
   */
  override fun onViewCreated() {
    super.onViewCreated()
    if (!screen.isClosed) {
      onNewRoom(room)
    }
    screen.setupPlayer()
    composite += Prefs.videoCropMode.listen()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          // Stored crop mode 1 shows the zoom tip, 2 the fit tip and 3 the crop tip; any other
          // value throws inside the subscriber.
          val tipRes = when (it) {
            2 -> R.string.action_video_resize_fit
            1 -> R.string.action_video_resize_zoom
            3 -> R.string.action_video_resize_crop
            else -> throw IllegalStateException("not support $it")
          }
          screen.showTip(ZApp.get().getString(tipRes))
          screen.updateVideoCropMode()
        }
  }

  /**
   * Switches all per-room state to the given room. The site source is resolved again, so an
   * unsupported site throws here too. The previous danmu subscription is dropped and the rate
   * level returns to the preference default before the screen shows the room.
   */
  fun onNewRoom(room: Room) {
    this.room = room
    this.source = siteManager.sourceOf(room.site)
        ?: throw IllegalStateException("not support for ${room.site}")
    danmuFilter.bindPref()

    // A new net-change subscription is added on every call; closeRoom clears the earlier ones.
    roomDisposables += netStat.listen()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          screen.notifyNetChanged(it)
        }

    if (danmuDispose != null)
      roomDisposables.remove(danmuDispose!!)
    safeDispose(danmuDispose)
    rateLevel = defaultLevel()
    if (Prefs.recordWatch.get()) {
      reportWatch(room)
    }
    scheduleAutoSleep()
    screen.showRoom(room)
    if (Config.bool("load_recommend")) {
      fetchPendant()
    }
  }

  /**
   * Does nothing once the screen is closed. A cached VideoInfo is applied at once on the calling
   * thread; otherwise the preloader is subscribed with the current rateLevel. The start time is
   * captured so onVideoInfo can log how long the load took.
   */
  override fun refresh() {
    super.refresh()
    if (screen.isClosed) {
      return
    }
    danmuRetryCount = 0
    val time = SystemClock.elapsedRealtime()
    fun onVideoInfo(videoInfo: VideoInfo) {
      this.videoInfo = videoInfo
      Timber.i("fetch video info cost ${(SystemClock.elapsedRealtime() - time)} ms")
      // The default rate is chosen from rateLevel, so a level set by switchRate is kept across
      // refreshes.
      val rate = videoInfo.selectDefaultRate(rateLevel)
      this.rate = rate
      cdn = videoInfo.cdn
      screen.onVideoInfoLoaded(videoInfo, rate, videoInfo.cdn)
      reportVideoInfo(videoInfo)
    }
    val cachedVideoInfo = preLoader.retrieve(room)
    if (cachedVideoInfo != null) {
      Timber.i("use video info from preLoader")
      onVideoInfo(cachedVideoInfo)
    } else {
      roomDisposables += preLoader.subscribe(room, rateLevel)
          .observeOn(FrontOfQueueScheduler)
          .subscribe({
            onVideoInfo(it)
          }, { e ->
            Timber.w(e, "load video info for switch rate failed $room")
            screen.onLoadVideoInfoError(e)
            // Drops the failed entry so that the next refresh does not reuse it.
            preLoader.remove(room)
            reportError(e)
          })
    }
    // The follow check waits until this thread's message queue is idle, so it does not compete
    // with loading the video. Returning false removes the handler after one run.
    Looper.myQueue().addIdleHandler {
      roomDisposables += ioAsync(CheckFollow(api, room, repository).execute())
          .subscribe({ follow ->
            followed = follow
            screen.updateFollowed(followed)
          }, { e ->
            Timber.w(e, "check follow failed $room")
          })
      return@addIdleHandler false
    }
  }


  /**
   * Danmu resumes only when the screen is visible and video info has already loaded; the sleep
   * timer restarts with it.
   */
  override fun onStart() {
    super.onStart()
    if (!screen.isHidden && videoInfo != null) {
      Timber.i("resume danmu at onStart")
      loadDanmu()
      scheduleAutoSleep()
    }
  }

  override fun onStop() {
    super.onStop()
    // Hidden screens are skipped here just as onStart skips them, so stopping and resuming stay
    // paired.
    if (!screen.isHidden) {
      safeDispose(danmuDispose)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    roomDisposables.clear()
  }

  /**
   * Resets the per-room state so that the next onNewRoom starts clean. The auto-sleep callback is
   * removed as well, so it cannot fire for a closed room.
   */
  fun closeRoom() {
    videoInfo = null
    followed = false
    danmuRetryCount = 0
    uiHandler
    roomDisposables.clear()
    danmuFilter.clear()
    stopAutoSleep()
  }

  fun switchCdn(cdn: Cdn) {
    // Without a selected rate (video info not loaded yet) a CDN switch is ignored.
    val rate = this.rate ?: return
    screen.onRefreshing()

    roomDisposables += source
        .switchCdn(room, rate, cdn)
        .subscribeOn(Schedulers.io())
        .observeOn(FrontOfQueueScheduler)
        .subscribe({ url ->
          this.cdn = cdn
          screen.onCdnSwitched(cdn, url)
        }, { e ->
          screen.onLoadVideoInfoError(e)
          reportError(e)
          Timber.w(e, "failed to select rate")
        })
  }

  fun switchRate(target: Rate) {
    // Selecting the rate that is already current is a no-op.
    if (target == rate) return
    // rateLevel changes before the request, so even a failed switch affects the level used by the
    // next refresh.
    rateLevel = target.level
    screen.onRefreshing()
    // Rooms streamed from the server ask the API by level rank; the others ask the site source,
    // passing the current CDN.
    val observable: Observable<String> = if (room.streamFromServer) {
      api.fetchRoomStream(room.aid, target.level.rank)
          .map { it.rate!!.url }
    } else {
      source.switchRate(room, target, cdn)
    }
    roomDisposables += observable
        .subscribeOn(Schedulers.io())
        .observeOn(FrontOfQueueScheduler)
        .subscribe({ url ->
          this.rate = target
          screen.onRateSwitched(target, url)
        }, { e ->
          screen.onLoadVideoInfoError(e)
          preLoader.remove(room)
          reportError(e)
          Timber.w(e, "failed to select rate")
        })
  }

  /**
   * Removing the cached entry makes refresh fetch fresh video info instead of reusing the
   * preloader result.
   */
  fun forceRefresh() {
    preLoader.remove(room)
    refresh()
  }

  fun switchFollow() {
    // UI and flag flip before the request finishes, and flip back with a toast if it fails;
    // UnFollow is broadcast only when the returned status is non-zero.
    if (followed) {
      screen.updateFollowed(false)
      followed = false
      ioAsync(UnFollowAnchor(api, room, repository).execute())
          .subscribe({ status ->
            if (status.status != 0) {
              RxBus.post(AnchorEvent.UnFollow)
            }
          }, { e ->
            followed = true
            screen.updateFollowed(true)
            toast(e)
          })
    } else {
      screen.updateFollowed(true)
      followed = true
      ioAsync(FollowAnchor(api, room, repository).execute())
          .subscribe({
            RxBus.post(AnchorEvent.Follow)
          }, { e ->
            followed = false
            screen.updateFollowed(false)
            toast(e)
          })
    }
  }

  /**
   * Reports an error instead of loading when no video info exists. Any earlier danmu stream is
   * stopped first. A failed stream retries with a 2000 ms delay up to the configured
   * "danmu_max_retry" count. Messages are filtered and turned into spans off the main thread, then
   * handed to the screen on the main thread.
   */
  fun loadDanmu() {
    val videoInfo = videoInfo
    if (videoInfo == null) {
      screen.onLoadDanmuError(IllegalStateException("videoInfo is null"))
      return
    }
    Timber.i("loadDanmu")
    stopDanmu()
    uiHandler.post {
      screen.onDanmuRefresh()
      screen.echoMessage(R.string.msg_load_danmu)
    }
    val currentAid = room.aid
    var dis = source.danmu(room, videoInfo)
        .retryWhen(RetryWithDelay(Config.int_("danmu_max_retry"), 2000))
        .filter(danmuFilter)
        .map {
          val span = SpannableStringBuilder()
          // Messages other than type 1 get a bold, coloured nick prefix: nick "ann" with content
          // "hi" becomes "ann: hi", with the first three characters styled.
          if (it.type != 1) {
            span.append(SpannableString(it.nick!!).apply {
              setSpan(ForegroundColorSpan(colorful.textBodyTitle),
                  0, it.nick.length,
                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
              setSpan(StyleSpan(Typeface.BOLD),
                  0, it.nick.length,
                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            span.append(": ")
          }
          span.append(it.content)
          it.span = span
          return@map it
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
              // Messages captured for an earlier room are dropped if the room changed while they
              // were in flight.
              if (currentAid != room.aid) {
                Timber.w(
                    "danmu from $currentAid is invalid, " +
                        "current aid=${room.aid}")
                return@subscribe
              }
              screen.addDanmu(it)
            },
            {
              Timber.e(it, "fetch danmu $room")
              it.logException()
              screen.onLoadDanmuError(it)
            },
            {
              Timber.d("load danmu completed")
            })
    roomDisposables += dis
    danmuDispose = dis
  }

  fun blockAnchor() {
    val aid = room.aid
    // Tracked in composite rather than roomDisposables, so closeRoom does not cancel a block that
    // is still in progress.
    composite += ioAsync(AddBlockedRoom(aid).execute())
        .subscribe({ r -> screen.onBlocked() },
            { e -> toast(e) })
  }

  fun stopDanmu() {
    if (danmuDispose != null)
      roomDisposables.remove(danmuDispose!!)
    safeDispose(danmuDispose)
  }

  fun blockChannel() {
    val channel = room.channel
    composite += ioAsync(AddBlockedChannel(channel).execute())
        .subscribe({ r -> screen.onBlocked() },
            { e -> toast(e) })
  }

  /**
   * Runs untracked and its result is only logged.
   */
  private fun reportWatch(room: Room) {
    ioAsync(WatchRoom(room.aid).execute())
        .subscribe({
          Timber.i("success report watch room: aid=${room.uniqueUid}")
        }, {
          Timber.w(it, "failed to report watch room: $room")
        })
  }

  fun loadVideoInfoForExternalPlayer() {
    // The cache is cleared first so that the external player gets a newly fetched URL at the
    // current level.
    preLoader.remove(room)
    roomDisposables += preLoader.subscribe(room, rateLevel)
        .observeOn(FrontOfQueueScheduler)
        .subscribe({
          screen.openExternalPlayer(it.selectDefaultRate(rateLevel))
        }, { e ->
          Timber.e(e, "load video info for external player failed $room")
        })
  }


  /**
   * Zips the xlog directory into logs.zip and uploads it with the description, the room aid and a
   * snapshot of the view. System info, preferences and the user are logged first, and the appender
   * is flushed, so those lines end up in the zip. The snapshot is recycled on both success and
   * failure.
   */
  fun feedback(des: String, view: View) {
    val logsDir = File(ZApp.get().filesDir, "xlog")
    val logFile = File(ZApp.get().filesDir, "logs.zip")
    val snapshot = view.obtainCachedBitmap()
    Timber.i(Log.getSysInfo())
    Timber.i("preference: %s", ZApp.component().preference().all.toString())
    Timber.i("user: ${AuthManager.user()}")
    //force xlog flush before upload
    Log.appenderFlush(true)
    ioAsync(
        ZipFiles(logsDir, logFile).execute()
            .flatMap(fun(logfile: File): Observable<Status> {
              return UploadFeedback(room.aid, des, logfile, snapshot).execute()
            }))
        .subscribe({
          Toast.makeText(
              ZApp.get(), "success", Toast.LENGTH_SHORT).show()
          snapshot?.recycle()
        }, {
          Timber.e(it, "failed to send log")
          toast(it)
          snapshot?.recycle()

          it.logException()
          event("FeedbackError")
        })
  }

  fun saveDanmuKeywords(list: List<String>): Observable<Status> {
    return ioAsync(api.saveDanmuKeywords(list))
  }

  /**
   * The switch is checked again when the callback fires, so turning auto-sleep off after
   * scheduling stops the prompt.
   */
  private val sleepAction = Runnable {
    if (Prefs.autoSleepSwitch.get()) {
      screen.confirmSleep()
    }
  }

  private fun stopAutoSleep() {
    Timber.i("stopAutoSleep")
    uiHandler.removeCallbacks(sleepAction)
  }

  /**
   * Removes any pending callback first, so at most one is queued. The minutes setting becomes
   * milliseconds: 30 gives 30 × 60 × 1000 = 1,800,000 ms. Values below 1 disable the timer.
   */
  fun scheduleAutoSleep() {
    Timber.i("scheduleAutoSleep")
    stopAutoSleep()
    val autoSleepTime = Prefs.autoSleepTime.get().toInt()
    val autoSleepSwitch = Prefs.autoSleepSwitch.get()
    if (autoSleepSwitch && autoSleepTime >= 1) {
      uiHandler.postDelayed(sleepAction,
          Prefs.autoSleepTime.get().toInt() * 60 * 1000L)
    }
  }

  /**
   * Failures are ignored, so the screen simply shows no pendant.
   */
  private fun fetchPendant() {
    roomDisposables += ioAsync(FetchRecommend("room")
        .apply { params["aid"] = room.uniqueUid }
        .execute())
        .subscribe({
          screen.showPendant(it.sliders)
        }, {
          //ignore
        })
  }

  /**
   * Only a LiveEndException on a room marked live triggers the server update. Setting the local
   * flag to false means that repeated errors do not report again.
   */
  private fun reportError(e: Throwable) {
    if (e is LiveEndException) {
      if (room.isLive) {
        val updateRoom = UpdateRoom(api)
        updateRoom.aid = room.uniqueUid
        updateRoom.live = false
        ioAsync(updateRoom.execute())
            .subscribe({
              Timber.d("update room success: $it")
            }, {
              Timber.e(it, "update room failed")
            })
        room.isLive = false
      }
    }
  }

  /**
   * The counterpart of reportError: playback that works on a room marked not live reports it as
   * live again.
   */
  fun onVideoReady() {
    if (!room.isLive) {
      reportLive()
    }
  }

  fun onVideoError() {
    preLoader.remove(room)
  }

  private fun reportLive() {
    val updateRoom = UpdateRoom(api)
    updateRoom.aid = room.uniqueUid
    updateRoom.live = true
    // The local flag is set before the request completes, so a failed update is not retried.
    room.isLive = true
    ioAsync(updateRoom.execute())
        .subscribe({
          Timber.d("update room success: $it")
        }, {
          Timber.e(it, "update room failed")
        })
  }

  private fun reportVideoInfo(videoInfo: VideoInfo) {
    val anchor = videoInfo.anchor ?: return
    val roomAvatar = room.avatar
    // The avatar is updated when the room has none, has an empty one, or differs from the
    // anchor's, and only if the anchor's avatar is not blank. The local copy changes without
    // waiting for the server.
    if (roomAvatar == null || roomAvatar.isEmpty() || room.avatar != anchor.avatar) {
      val avatar = anchor.avatar
      if (avatar.isNullOrBlank()) return
      val updateRoom = UpdateRoom(api)
      updateRoom.aid = room.uniqueUid
      updateRoom.avatar = anchor.avatar
      ioAsync(updateRoom.execute())
          .subscribe({
            Timber.d("update room avatar success: $it")
          }, {
            Timber.e(it, "update avatar room failed")
          })
      room.avatar = anchor.avatar
    }
  }
}

/**
 * NetStat answers the network type through isMobile().
 */
private val NetStat.isMobile: Boolean
  get() = isMobile()

/**
 * UpdateRoom keeps the live flag behind isLive()/setLive().
 */
private var UpdateRoom.live: Boolean?
  get() = isLive()
  set(value) = setLive(value)

/**
 * RoomScreen answers isHidden() through Fragment's final method; the presenter reads it as a
 * property.
 */
private val RoomScreen.isHidden: Boolean
  get() = isHidden()
