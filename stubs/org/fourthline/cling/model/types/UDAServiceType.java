// Stand-in for UDAServiceType of Cling (org.fourthline.cling): no package registry serves it.
// Written from the app's calls. A service type of the UPnP forum's namespace.
package org.fourthline.cling.model.types;

public class UDAServiceType extends ServiceType {
    public UDAServiceType(String type, int version) {
        super(UDADeviceType.DEFAULT_NAMESPACE, type, version);
    }
}
