/*
 * Runs an Android bound service that discovers UPnP MediaRenderer devices and sends cast commands
 * to the one the caller picks. On creation it attaches a registry listener and starts a search,
 * and each remote add, update or removal republishes the renderer list through listen(). Callers
 * bind, take the service from CastBinder, call connect() to choose a device, and then play() or
 * stop(), which chain the action observables against that device. connectedDevice and playingRoom
 * hold the selection and playback state that the is-checks read and the observables update.
 */
package com.brinedor.zlive.screen.cast

import android.content.Intent
import android.os.Binder
import android.os.IBinder

import io.reactivex.disposables.Disposable
import timber.log.Timber
import io.reactivex.Observable
import org.fourthline.cling.model.meta.RemoteDevice
import org.fourthline.cling.model.meta.LocalDevice
import io.reactivex.subjects.BehaviorSubject
import org.fourthline.cling.controlpoint.ControlPoint
import org.fourthline.cling.UpnpServiceImpl
import com.brinedor.zlive.data.model.Room
import com.brinedor.zlive.data.source.model.Rate
import com.brinedor.zlive.ext.safeDispose
import com.brinedor.zlive.screen.cast.action.RxPlay
import com.brinedor.zlive.screen.cast.action.RxSetUri
import com.brinedor.zlive.screen.cast.action.RxStop

import org.fourthline.cling.android.AndroidUpnpServiceImpl
import org.fourthline.cling.model.types.UDADeviceType
import org.fourthline.cling.registry.Registry
import org.fourthline.cling.registry.RegistryImpl
import org.fourthline.cling.registry.DefaultRegistryListener
class CastService : AndroidUpnpServiceImpl() {

    inner class CastBinder : Binder() {
        val service: CastService
            get() = this@CastService
    }

    /**
     * The same binder is returned on every bind, so all clients reach this one service instance.
     */
    private val castBinder = CastBinder()

    /**
     * Being a BehaviorSubject, it replays the latest device list to each new listen() subscriber;
     * until the first registry event it has emitted nothing.
     */
    private val subject = BehaviorSubject.create<@JvmWildcard List<RemoteDevice>>()

    private var connectedDevice: RemoteDevice? = null
    private var playingRoom: Room? = null

    private var scanDisposable: Disposable? = null

    override fun onBind(intent: Intent?): IBinder {
        Timber.i("onBind")
        return castBinder
    }

    override fun onCreate() {
        Timber.i("onCreate")
        super.onCreate()
        ((upnpService as UpnpServiceImpl).registry as RegistryImpl).addListener(registryListener)
        scan()
    }

    override fun onDestroy() {
        Timber.w("onDestroy")
        super.onDestroy()
        scanDisposable.safeDispose()
        ((upnpService as UpnpServiceImpl?)?.registry as RegistryImpl?)?.removeListener(registryListener)
        upnpService.shutdown()
    }

    private fun scan() {
        ((upnpService as UpnpServiceImpl).controlPoint as ControlPoint).search()
    }

    /**
     * Reconnecting to the device that is already connected, or connecting when none is set,
     * returns true at once with no network call.
     */
    fun connect(device: RemoteDevice): Observable<Boolean> {
        Timber.i("device device: $device, connectedDevice=$connectedDevice")
        connectedDevice?.let {
            if (device.identity != it.identity) {
                // stop the current device first; errors end in false
                return stop()
                    .doOnNext {
                        // This runs for every value stop() emits, including false, so the switch
                        // is kept even when stopping reports failure.
                        connectedDevice = device
                    }
                    .onErrorReturn { false }
            }
        }
        connectedDevice = device
        return Observable.just(true)
    }

    /**
     * With no argument it reports whether any device is set; with one it compares identities, so a
     * different device object with the same identity counts as connected.
     */
    fun isConnected(device: RemoteDevice? = null): Boolean {
        return device?.let {
            connectedDevice?.identity == it.identity
        } ?: (connectedDevice != null)
    }

    fun isPlaying(room: Room?): Boolean {
        return room?.let {
            playingRoom?.uniqueUid == it.uniqueUid
        } ?: (playingRoom != null)
    }

    fun listen(): Observable<@JvmWildcard List<RemoteDevice>> {
        Timber.i("listen")
        return subject
    }

    /**
     * With no connected device this emits false without any request; otherwise the play request is
     * sent only after the URI request emits true.
     */
    fun play(room: Room, rate: Rate): Observable<Boolean> {
        Timber.i("play: connectedDevice=$connectedDevice, room=$room, rate=$rate")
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
                        // playingRoom changes only on success, so a failed play keeps the previous
                        // room.
                        playingRoom = room
                    }
                }

        } ?: Observable.just(false)
    }

    /**
     * The return inside let leaves stop() directly, and playingRoom is cleared on any emitted
     * value, true or false.
     */
    fun stop(): Observable<Boolean> {
        return connectedDevice?.let {
            Timber.i("stop: device=$it")
            return RxStop(upnpService, it)
                .execute()
                .onErrorReturn { false }
                .doOnNext { playingRoom = null }
        } ?: Observable.just(false)
    }

    private fun updateDevices() {
        // When the service is null this returns early and no list is published.
        val service = upnpService ?: return
        // The list holds only registered remote devices of MediaRenderer type, and the whole list
        // is republished each time.
        val devices = ((service as UpnpServiceImpl).registry as RegistryImpl).getDevices(UDADeviceType("MediaRenderer"))
            .filterIsInstance<RemoteDevice>()
        subject.onNext(devices)
    }

    /**
     * The published list is rebuilt on remoteDeviceAdded, remoteDeviceRemoved and
     * remoteDeviceUpdated.
     */
    private var registryListener: DefaultRegistryListener = object : DefaultRegistryListener() {

        override fun afterShutdown() {
            Timber.i("afterShutdown")
        }

        override fun beforeShutdown(registry: Registry?) {
            Timber.i("beforeShutdown")
        }

        override fun localDeviceAdded(registry: Registry?, device: LocalDevice?) {
            Timber.i("localDeviceAdded, device=$device")
        }

        override fun localDeviceRemoved(registry: Registry?, device: LocalDevice?) {
            Timber.i("localDeviceRemoved, device=$device")
        }

        override fun remoteDeviceAdded(registry: Registry?, device: RemoteDevice) {
            Timber.i("remoteDeviceAdded: device=$device")
            updateDevices()
        }

        override fun remoteDeviceDiscoveryFailed(
            registry: Registry?,
            device: RemoteDevice?,
            ex: java.lang.Exception?
        ) {
            Timber.w(ex, "remoteDeviceDiscoveryFailed, device=$device")
        }

        override fun remoteDeviceDiscoveryStarted(registry: Registry?, device: RemoteDevice?) {
            Timber.i("localDeviceRemoved, device=$device")
        }

        override fun remoteDeviceRemoved(registry: Registry?, device: RemoteDevice?) {
            Timber.i("remoteDeviceRemoved, device=$device")
            updateDevices()
        }

        override fun remoteDeviceUpdated(registry: Registry?, device: RemoteDevice?) {
            Timber.v("remoteDeviceUpdated: device=$device")
            updateDevices()
        }
    }
}
