// Stand-in for DeviceType of Cling (org.fourthline.cling): no package registry serves it. Written
// from the app's calls. A device type: urn:<namespace>:device:<type>:<version>.
package org.fourthline.cling.model.types;

public class DeviceType {
    private final String namespace;
    private final String type;
    private final int version;

    public DeviceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    /** Reads urn:<namespace>:device:<type>:<version>; null when the text is no device type. */
    public static DeviceType valueOf(String s) {
        String[] parts = s != null ? s.trim().split(":") : new String[0];
        if (parts.length != 5 || !"urn".equals(parts[0]) || !"device".equals(parts[2])) {
            return null;
        }
        try {
            return new DeviceType(parts[1], parts[3], Integer.parseInt(parts[4]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String getType() {
        return type;
    }

    /** Same namespace and type, at least the other's version. */
    public boolean implementsVersion(DeviceType that) {
        return namespace.equals(that.namespace) && type.equals(that.type)
                && version >= that.version;
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":device:" + type + ":" + version;
    }
}
