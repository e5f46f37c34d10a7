// Stand-in for Service of Cling (org.fourthline.cling): no package registry serves it. Written
// from the app's calls. A service of a device.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

public abstract class Service<D, S> {
    private final ServiceType serviceType;
    private D device;

    protected Service(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public D getDevice() {
        return device;
    }

    void setDevice(D device) {
        this.device = device;
    }
}
