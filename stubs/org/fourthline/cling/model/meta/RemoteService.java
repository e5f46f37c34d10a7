// Stand-in for RemoteService of Cling (org.fourthline.cling): no package registry serves it.
// Written from the app's calls. A service of a device on the network, controlled through its
// control URL.
package org.fourthline.cling.model.meta;

import java.net.URL;

import org.fourthline.cling.model.types.ServiceType;

public class RemoteService extends Service<RemoteDevice, RemoteService> {
    private final URL controlURL;

    public RemoteService(ServiceType serviceType, URL controlURL) {
        super(serviceType);
        this.controlURL = controlURL;
    }

    public URL getControlURL() {
        return controlURL;
    }
}
