package com.brinedor.zlive.screen.cast.action

import org.fourthline.cling.model.meta.RemoteDevice as CastDevice
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import org.fourthline.cling.UpnpService as ServiceContext
import org.fourthline.cling.UpnpServiceImpl as CastUpnpService
import org.fourthline.cling.model.meta.Service as GenericService

import org.fourthline.cling.model.types.UDADeviceType as O000O00o
import org.fourthline.cling.model.types.UDAServiceType as O000O0Oo
import org.fourthline.cling.registry.RegistryImpl as O00000oo

/**
 * Base for a single UPnP action on one device. The subclass supplies the subscribe logic and
 * reports success as a Boolean.
 */
abstract class RxAction(protected val upnpService: ServiceContext, protected val device: CastDevice) :
    ObservableOnSubscribe<Boolean> {

    /**
     * The action object itself is the subscribe source of the returned Observable.
     */
    fun execute(): Observable<Boolean> {
        return Observable.create(this)
    }

    // AVTransport service of the matching media renderer, if it is still registered
    fun findService(): GenericService<*, *>? {
        // Looks the device up again by identity. The result is null once it has left the registry,
        // or when it has no AVTransport version 1 service.
        return ((upnpService as CastUpnpService).registry as O00000oo).getDevices(O000O00o("MediaRenderer"))
            .filterIsInstance<CastDevice>()
            .find { it.identity == device.identity }
            ?.findService(O000O0Oo("AVTransport", 1))
    }

}
