// Stand-in for ServiceType of Cling (org.fourthline.cling): no package registry serves it. Written
// from the app's calls. A service type: urn:<namespace>:service:<type>:<version>.
package org.fourthline.cling.model.types;

public class ServiceType {
    private final String namespace;
    private final String type;
    private final int version;

    public ServiceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    /** Reads urn:<namespace>:service:<type>:<version>; null when the text is no service type. */
    public static ServiceType valueOf(String s) {
        String[] parts = s != null ? s.trim().split(":") : new String[0];
        if (parts.length != 5 || !"urn".equals(parts[0]) || !"service".equals(parts[2])) {
            return null;
        }
        try {
            return new ServiceType(parts[1], parts[3], Integer.parseInt(parts[4]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Same namespace and type, at least the other's version. */
    public boolean implementsVersion(ServiceType that) {
        return namespace.equals(that.namespace) && type.equals(that.type)
                && version >= that.version;
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":service:" + type + ":" + version;
    }
}
