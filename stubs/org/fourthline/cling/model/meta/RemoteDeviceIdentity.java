// Stand-in for RemoteDeviceIdentity of Cling (org.fourthline.cling): no package registry serves
// it. Written from the app's calls. Who a device on the network is (its UDN) and where its
// description is; equal by UDN.
package org.fourthline.cling.model.meta;

import java.net.URL;

public class RemoteDeviceIdentity {
    private final String udn;
    private final URL descriptorURL;

    public RemoteDeviceIdentity(String udn, URL descriptorURL) {
        this.udn = udn;
        this.descriptorURL = descriptorURL;
    }

    public String getUdn() {
        return udn;
    }

    public URL getDescriptorURL() {
        return descriptorURL;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RemoteDeviceIdentity && udn.equals(((RemoteDeviceIdentity) o).udn);
    }

    @Override
    public int hashCode() {
        return udn.hashCode();
    }

    @Override
    public String toString() {
        return "(RemoteDeviceIdentity) UDN: " + udn + ", Descriptor: " + descriptorURL;
    }
}
