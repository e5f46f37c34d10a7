/*
 * Binds to CastService and drives it for a cast screen: device discovery, connecting, playing a
 * room's stream and stopping. onCreate binds with BIND_AUTO_CREATE. When the connection arrives,
 * the binder's service is stored and its device stream is forwarded to screen.showDevices on the
 * main thread. Each action uses the service's Observable result, or just(false) while no service
 * is held, and adds its subscription to composite. Outcomes reach the screen through
 * refreshDevices, onPlaySuccess and onCastFailed. onDestroy unbinds only if the bind call returned
 * true.
 */
package com.brinedor.zlive.screen.cast

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import org.fourthline.cling.model.meta.RemoteDevice
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.brinedor.zlive.ZApp
import com.brinedor.zlive.data.SiteManager
import com.brinedor.zlive.data.model.Room
import com.brinedor.zlive.data.source.model.Rate
import com.brinedor.zlive.data.source.model.RateLevel
import com.brinedor.zlive.data.source.model.VideoInfo
import com.brinedor.zlive.di.scope.RoomScope
import com.brinedor.zlive.ext.ioAsync
import com.brinedor.zlive.screen.Presenter

/**
 * Reads the binder's service property. It is used once the connection to the service arrives.
 */
private fun CastService.CastBinder.getService() = service

@RoomScope
class CastPresenter constructor(screen: CastScreen,
        private val siteManager: SiteManager
) : Presenter<CastScreen>(screen) {
    init {
        Timber.w("new CastPresenter instance $this")
    }

    /**
     * Null before onServiceConnected and after a disconnect. Every caller then falls back to a
     * false result.
     */
    private var castService: CastService? = null
    /**
     * Holds bindService's return value, so onDestroy unbinds only after a bind that succeeded.
     */
    private var bound = false
    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Timber.i("onServiceConnected: $name")
            // If the binder has another type, the safe cast gives null, and listenDevices then
            // does nothing.
            castService = (service as? CastService.CastBinder)?.getService()
            // Listening starts here rather than in onCreate, because the service is only available
            // once the connection arrives.
            listenDevices()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Timber.i("onServiceDisconnected: $name")
            // After this, isConnected, isPlaying and the actions all answer false until a new
            // connection arrives.
            castService = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val zapp = ZApp.get()
        // Binds through the application object, so the binding does not depend on an activity.
        bound = zapp.bindService(Intent(zapp, CastService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.i("onDestroy: castService=$castService")
        // Unbinding is tried only while the service is bound. Any failure is logged, not rethrown,
        // so onDestroy always finishes.
        if (bound){
            // Cleared before unbinding, so a second onDestroy does not try to unbind again.
            bound = false
            try {
                ZApp.get().unbindService(connection)
            } catch (e: Throwable) {
                Timber.e(e, "failed to unbind cast service")
            }
        }
    }

    private fun listenDevices() {
        // Each device list the service emits replaces the screen's list on the main thread.
        castService?.listen()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { screen.showDevices(it) }
                ?.let {
                    composite.add(it)
                }
    }

    /**
     * Resolves the stream as the room plays it, from the server for a room whose stream the server
     * gives and through the room's site source otherwise, and picks a rate with
     * selectDefaultRate(level). A site without a source fails at once through onCastFailed, and so
     * does a cast that the renderer doesn't take.
     */
    fun play(room: Room, level: RateLevel) {
        val videoSource = siteManager.sourceOf(room.site)
        // The screen reports the failure at once and no stream is requested.
        if (videoSource == null) {
            screen.onCastFailed(IllegalArgumentException("not support for ${room.site}"))
            return
        }
        (if (room.streamFromServer) ZApp.component().api().fetchRoomStream(room.aid, level.rank)
                else videoSource.videoInfo(room, level))
                .map { videoInfo: VideoInfo ->
                    videoInfo.selectDefaultRate(level)
                }
                .flatMap({ rate: Rate ->
                    Timber.i("play: $room, rate=$rate")
                    // without a bound service the cast result is false
                    castService
                            ?.play(room, rate)
                            ?: Observable.just(false)
                }, false, Int.MAX_VALUE)
                .ioAsync()
                .subscribe({
                    // Devices are refreshed first so the stop button matches the new state. Then
                    // the boolean decides the outcome. For example, with no service bound the
                    // chain emits false, so onCastFailed gets an IllegalStateException.
                    Timber.i("play: success=$it")
                    screen.refreshDevices()
                    if (it) screen.onPlaySuccess()
                    else screen.onCastFailed(IllegalStateException("cast failed $room"))

                }, {
                    // Errors from fetching the stream info, picking a rate or the service's play
                    // all end here.
                    screen.onCastFailed(it)
                    Timber.e(it, "load video info for cast to tv failed $room")
                })
                .let {
                    composite.add(it)
                }
    }

    fun stop() {
        (castService?.stop() ?: Observable.just(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Timber.i("stop: success=$it")
                    screen.refreshDevices()
                }
                .let {
                    composite.add(it)
                }
    }

    fun connectAndPlay(device: RemoteDevice, room: Room, rateLevel: RateLevel) {
        Timber.i("connect: $device")
        (castService?.connect(device) ?: Observable.just(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Timber.i("connect: success=$it")
                    screen.refreshDevices()
                    play(room, rateLevel)
                }
                .let {
                    composite.add(it)
                }
    }

    fun isConnected(): Boolean {
        // False while no service is bound.
        return castService?.isConnected() ?: false
    }

    fun isConnected(device: RemoteDevice): Boolean {
        return castService?.isConnected(device) ?: false
    }

    fun isPlaying(room: Room?): Boolean {
        return castService?.isPlaying(room) ?: false
    }

    /**
     * Takes an already resolved Rate instead of fetching stream info. The outcome only refreshes
     * the screen and never calls onPlaySuccess or onCastFailed.
     */
    fun connectAndPlay(device: RemoteDevice, room: Room?, rate: Rate?) {
        (castService?.connect(device) ?: Observable.just(false))
                .flatMap({ connected: Boolean ->
                    Timber.i("connect: $connected")
                    // Every check must pass before play is tried. For example, a connected device
                    // with a rate whose url is null emits false.
                    if (connected && rate != null && rate.url != null && room != null) {
                        castService
                                ?.play(room, rate)
                                ?: Observable.just(false)
                    } else {
                        Observable.just(false)
                    }
                }, false, Int.MAX_VALUE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Timber.i("connectAndPlay: success=$it")
                    screen.refreshDevices()
                }
                .let {
                    composite.add(it)
                }

    }
}
