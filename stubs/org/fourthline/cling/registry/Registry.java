// Stand-in for Registry of Cling (org.fourthline.cling): no package registry serves it. Written
// from the app's calls. The devices known on the network, and who listens for them.
package org.fourthline.cling.registry;

import java.util.Collection;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.types.DeviceType;

public interface Registry {
    void addListener(RegistryListener listener);

    void removeListener(RegistryListener listener);

    Collection<Device> getDevices(DeviceType type);
}
