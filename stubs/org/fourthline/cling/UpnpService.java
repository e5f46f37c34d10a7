// Stand-in for UpnpService of Cling (org.fourthline.cling): no package registry serves it. Written
// from the app's calls. The UPnP stack: its registry and control point.
package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public interface UpnpService {
    Registry getRegistry();

    ControlPoint getControlPoint();

    void shutdown();
}
