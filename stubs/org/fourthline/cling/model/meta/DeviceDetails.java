// Stand-in for DeviceDetails of Cling (org.fourthline.cling): no package registry serves it.
// Written from the app's calls. What a device says about itself.
package org.fourthline.cling.model.meta;

public class DeviceDetails {
    private final String friendlyName;

    public DeviceDetails(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
