/*
 * Serves as the base for one-shot UPnP commands sent to a remote device, each exposed as an
 * Observable<Boolean>. Subclasses supply subscribe(), and findService() gives them the device's
 * AVTransport service.
 */
package com.brinedor.zlive.screen.cast.action

import org.fourthline.cling.model.meta.RemoteDevice
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import org.fourthline.cling.UpnpService
import org.fourthline.cling.UpnpServiceImpl
import org.fourthline.cling.model.meta.Service
import org.fourthline.cling.model.types.UDADeviceType
import org.fourthline.cling.model.types.UDAServiceType
import org.fourthline.cling.registry.RegistryImpl
abstract class RxAction(protected val upnpService: UpnpService, protected val device: RemoteDevice) :
    ObservableOnSubscribe<Boolean> {

    /**
     * Observable.create defers the work, so the subclass's subscribe() runs again on each
     * subscription and never before one.
     */
    fun execute(): Observable<Boolean> {
        return Observable.create(this)
    }

    // AVTransport service of the matching media renderer, if it is still registered
    fun findService(): Service<*, *>? {
        // The lookup is repeated on every call, so a renderer that has left the registry yields
        // null.
        return ((upnpService as UpnpServiceImpl).registry as RegistryImpl).getDevices(UDADeviceType("MediaRenderer"))
            .filterIsInstance<RemoteDevice>()
            .find { it.identity == device.identity }
            ?.findService(UDAServiceType("AVTransport", 1))
    }

}
