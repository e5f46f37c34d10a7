// Stand-in for UDADeviceType of Cling (org.fourthline.cling): no package registry serves it.
// Written from the app's calls. A device type of the UPnP forum's namespace.
package org.fourthline.cling.model.types;

public class UDADeviceType extends DeviceType {
    public static final String DEFAULT_NAMESPACE = "schemas-upnp-org";

    public UDADeviceType(String type) {
        this(type, 1);
    }

    public UDADeviceType(String type, int version) {
        super(DEFAULT_NAMESPACE, type, version);
    }
}
