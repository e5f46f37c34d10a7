// Stand-in for UpnpServiceImpl of Cling (org.fourthline.cling): no package registry serves it.
// Written from the app's calls. A registry of the renderers found, and a control point that
// searches for them and sends them actions.
package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.controlpoint.ControlPointImpl;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryImpl;

public class UpnpServiceImpl implements UpnpService {
    private final RegistryImpl registry = new RegistryImpl();
    private final ControlPointImpl controlPoint = new ControlPointImpl(registry);
    private boolean shutdown;

    @Override
    public Registry getRegistry() {
        return registry;
    }

    @Override
    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    @Override
    public synchronized void shutdown() {
        if (shutdown) {
            return;
        }
        shutdown = true;
        controlPoint.shutdown();
        registry.shutdown();
    }
}
