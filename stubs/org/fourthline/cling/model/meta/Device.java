// Stand-in for Device of Cling (org.fourthline.cling): no package registry serves it. Written from
// the app's calls. A UPnP device: identity, type and details.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;

public abstract class Device {
    private final DeviceType type;
    private final DeviceDetails details;

    protected Device(DeviceType type, DeviceDetails details) {
        this.type = type;
        this.details = details;
    }

    public DeviceType getType() {
        return type;
    }

    public DeviceDetails getDetails() {
        return details;
    }
}
