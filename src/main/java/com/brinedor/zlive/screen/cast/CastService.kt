package com.brinedor.zlive.screen.cast

import android.content.Intent
import android.os.Binder
import android.os.IBinder

import io.reactivex.disposables.Disposable
import timber.log.Timber as Logger2
import io.reactivex.Observable
import org.fourthline.cling.model.meta.RemoteDevice as CastDevice
import org.fourthline.cling.model.meta.LocalDevice
import io.reactivex.subjects.BehaviorSubject as Subject
import org.fourthline.cling.controlpoint.ControlPoint as ActionExecutor
import org.fourthline.cling.UpnpServiceImpl as CastUpnpService
import com.brinedor.zlive.data.model.Room
import com.brinedor.zlive.data.source.model.Rate
import com.brinedor.zlive.ext.safeDispose
import com.brinedor.zlive.screen.cast.action.RxPlay
import com.brinedor.zlive.screen.cast.action.RxSetUri
import com.brinedor.zlive.screen.cast.action.RxStop

import org.fourthline.cling.android.AndroidUpnpServiceImpl
import org.fourthline.cling.model.types.UDADeviceType as O000O00o
import org.fourthline.cling.registry.Registry as O00000o0
import org.fourthline.cling.registry.RegistryImpl as O00000oo
import org.fourthline.cling.registry.DefaultRegistryListener as O0000Oo0

/**
 * UPnP service that finds media renderers, keeps at most one connected device and the room playing
 * on it, and hands out the renderer list through listen().
 */
class CastService : AndroidUpnpServiceImpl() {

    inner class CastBinder : Binder() {
        val service: CastService
            get() = this@CastService
    }

    private val castBinder = CastBinder()

    /**
     * Each emission is the full current renderer list, not a change set.
     */
    private val subject = Subject.create<@JvmWildcard List<CastDevice>>()

    private var connectedDevice: CastDevice? = null
    private var playingRoom: Room? = null

    private var scanDisposable: Disposable? = null

    override fun onBind(intent: Intent?): IBinder {
        Logger2.i("onBind")
        return castBinder
    }

    override fun onCreate() {
        Logger2.i("onCreate")
        super.onCreate()
        ((upnpService as CastUpnpService).registry as O00000oo).addListener(registryListener)
        // The registry listener is attached before the search starts, so devices answering the
        // search are reported to it.
        scan()
    }

    override fun onDestroy() {
        Logger2.w("onDestroy")
        super.onDestroy()
        scanDisposable.safeDispose()
        ((upnpService as CastUpnpService?)?.registry as O00000oo?)?.removeListener(registryListener)
        upnpService.shutdown()
    }

    private fun scan() {
        ((upnpService as CastUpnpService).controlPoint as ActionExecutor).search()
    }

    /**
     * Picking a different device stops the current one first, and the new device is recorded only
     * in the step chained after that stop. The same identity, or no current device, is accepted at
     * once with true.
     */
    fun connect(device: CastDevice): Observable<Boolean> {
        Logger2.i("device device: $device, connectedDevice=$connectedDevice")
        connectedDevice?.let {
            if (device.identity != it.identity) {
                // stop the current device first; errors end in false
                return stop()
                    .doOnNext {
                        connectedDevice = device
                    }
                    .onErrorReturn { false }
            }
        }
        connectedDevice = device
        return Observable.just(true)
    }

    /**
     * With no argument, reports whether any device is connected. Otherwise it compares identities,
     * so a different instance of the same device counts.
     */
    fun isConnected(device: CastDevice? = null): Boolean {
        return device?.let {
            connectedDevice?.identity == it.identity
        } ?: (connectedDevice != null)
    }

    /**
     * With a null room, reports whether anything is playing. Otherwise it matches on uniqueUid.
     */
    fun isPlaying(room: Room?): Boolean {
        return room?.let {
            playingRoom?.uniqueUid == it.uniqueUid
        } ?: (playingRoom != null)
    }

    fun listen(): Observable<@JvmWildcard List<CastDevice>> {
        Logger2.i("listen")
        return subject
    }

    /**
     * Play runs only if setting the URI reports true. playingRoom changes only on a final true, so
     * a failure keeps the previous value. With no device the result is false.
     */
    fun play(room: Room, rate: Rate): Observable<Boolean> {
        Logger2.i("play: connectedDevice=$connectedDevice, room=$room, rate=$rate")
        return connectedDevice?.let {
            RxSetUri(upnpService, it, room.uniqueUid, rate.url, room.title, room.nick)
                .execute()
                .flatMap({ succeed ->
                    if (succeed) {
                        RxPlay(upnpService, it).execute()
                    } else {
                        Observable.just(false)
                    }
                }, false, Int.MAX_VALUE)
                .onErrorReturn { false }
                .doOnNext {
                    if (it) {
                        playingRoom = room
                    }
                }

        } ?: Observable.just(false)
    }

    /**
     * Without a connected device this emits false and leaves playingRoom as it is.
     */
    fun stop(): Observable<Boolean> {
        return connectedDevice?.let {
            Logger2.i("stop: device=$it")
            return RxStop(upnpService, it)
                .execute()
                .onErrorReturn { false }
                .doOnNext { playingRoom = null }
        } ?: Observable.just(false)
    }

    /**
     * Does nothing once upnpService is gone. Otherwise it rebuilds the whole MediaRenderer list
     * from the registry.
     */
    private fun updateDevices() {
        val service = upnpService ?: return
        val devices = ((service as CastUpnpService).registry as O00000oo).getDevices(O000O00o("MediaRenderer"))
            .filterIsInstance<CastDevice>()
        subject.onNext(devices)
    }

    /**
     * The published list is rebuilt on remoteDeviceAdded, remoteDeviceRemoved and
     * remoteDeviceUpdated.
     */
    private var registryListener: O0000Oo0 = object : O0000Oo0() {

        override fun afterShutdown() {
            Logger2.i("afterShutdown")
        }

        override fun beforeShutdown(registry: O00000o0?) {
            Logger2.i("beforeShutdown")
        }

        override fun localDeviceAdded(registry: O00000o0?, device: LocalDevice?) {
            Logger2.i("localDeviceAdded, device=$device")
        }

        override fun localDeviceRemoved(registry: O00000o0?, device: LocalDevice?) {
            Logger2.i("localDeviceRemoved, device=$device")
        }

        override fun remoteDeviceAdded(registry: O00000o0?, device: CastDevice) {
            Logger2.i("remoteDeviceAdded: device=$device")
            updateDevices()
        }

        override fun remoteDeviceDiscoveryFailed(
            registry: O00000o0?,
            device: CastDevice?,
            ex: java.lang.Exception?
        ) {
            Logger2.w(ex, "remoteDeviceDiscoveryFailed, device=$device")
        }

        override fun remoteDeviceDiscoveryStarted(registry: O00000o0?, device: CastDevice?) {
            Logger2.i("localDeviceRemoved, device=$device")
        }

        override fun remoteDeviceRemoved(registry: O00000o0?, device: CastDevice?) {
            Logger2.i("remoteDeviceRemoved, device=$device")
            updateDevices()
        }

        override fun remoteDeviceUpdated(registry: O00000o0?, device: CastDevice?) {
            Logger2.v("remoteDeviceUpdated: device=$device")
            updateDevices()
        }
    }
}
