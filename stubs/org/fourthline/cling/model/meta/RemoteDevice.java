// Stand-in for RemoteDevice of Cling (org.fourthline.cling): no package registry serves it.
// Written from the app's calls. A device found on the network, with its services.
package org.fourthline.cling.model.meta;

import java.util.ArrayList;
import java.util.List;

import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;

public class RemoteDevice extends Device {
    private final RemoteDeviceIdentity identity;
    private final List<RemoteService> services = new ArrayList<>();

    public RemoteDevice(RemoteDeviceIdentity identity, DeviceType type, DeviceDetails details,
            List<RemoteService> services) {
        super(type, details);
        this.identity = identity;
        for (RemoteService service : services) {
            service.setDevice(this);
            this.services.add(service);
        }
    }

    public RemoteDeviceIdentity getIdentity() {
        return identity;
    }

    /** The first service implementing the type, or null. */
    public RemoteService findService(ServiceType type) {
        for (RemoteService service : services) {
            if (service.getServiceType() != null && service.getServiceType().implementsVersion(type)) {
                return service;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "(RemoteDevice) " + identity + ", Type: " + getType()
                + (getDetails() != null ? ", Name: " + getDetails().getFriendlyName() : "");
    }
}
