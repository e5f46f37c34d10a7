// Stand-in for LocalDevice of Cling (org.fourthline.cling): no package registry serves it. Written
// from the app's calls. A device of this program's own (there are none).
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;

public class LocalDevice extends Device {
    public LocalDevice(DeviceType type, DeviceDetails details) {
        super(type, details);
    }
}
