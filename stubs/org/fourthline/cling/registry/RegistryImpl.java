// Stand-in for RegistryImpl of Cling (org.fourthline.cling): no package registry serves it.
// Written from the app's calls. Keeps the remote devices the control point found: a device seen
// for the first time is added, one seen again (it answers every search repeat, or announces itself
// again) is updated; listeners hear both.
package org.fourthline.cling.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.RemoteDeviceIdentity;
import org.fourthline.cling.model.types.DeviceType;

public class RegistryImpl implements Registry {
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<RemoteDeviceIdentity, RemoteDevice> devices = new LinkedHashMap<>();

    @Override
    public void addListener(RegistryListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    @Override
    public synchronized Collection<Device> getDevices(DeviceType type) {
        List<Device> found = new ArrayList<>();
        for (RemoteDevice device : devices.values()) {
            if (device.getType() != null && device.getType().implementsVersion(type)) {
                found.add(device);
            }
        }
        return found;
    }

    public synchronized RemoteDevice getRemoteDevice(RemoteDeviceIdentity identity) {
        return devices.get(identity);
    }

    /** Adds the device, or updates it when it is known already. */
    public void addDevice(RemoteDevice device) {
        boolean known;
        synchronized (this) {
            known = devices.containsKey(device.getIdentity());
            devices.put(device.getIdentity(), device);
        }
        for (RegistryListener listener : listeners) {
            if (known) {
                listener.remoteDeviceUpdated(this, device);
            } else {
                listener.remoteDeviceAdded(this, device);
            }
        }
    }

    public void discoveryStarted(RemoteDevice device) {
        for (RegistryListener listener : listeners) {
            listener.remoteDeviceDiscoveryStarted(this, device);
        }
    }

    public void discoveryFailed(RemoteDevice device, Exception ex) {
        for (RegistryListener listener : listeners) {
            listener.remoteDeviceDiscoveryFailed(this, device, ex);
        }
    }

    public void shutdown() {
        for (RegistryListener listener : listeners) {
            listener.beforeShutdown(this);
        }
        synchronized (this) {
            devices.clear();
        }
        for (RegistryListener listener : listeners) {
            listener.afterShutdown();
        }
    }
}
