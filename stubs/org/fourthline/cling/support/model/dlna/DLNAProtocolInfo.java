// Stand-in for DLNAProtocolInfo of Cling (org.fourthline.cling): no package registry serves it.
// Written from the app's calls. An http-get protocolInfo whose additional info is the DLNA
// attributes (name=value, joined by ';'; '*' when there are none).
package org.fourthline.cling.support.model.dlna;

import java.util.Map;

import org.fourthline.cling.support.model.ProtocolInfo;

public class DLNAProtocolInfo extends ProtocolInfo {
    public DLNAProtocolInfo(String network, String contentFormat, Map<?, ?> attributes) {
        super("http-get", network, contentFormat, additionalInfo(attributes));
    }

    private static String additionalInfo(Map<?, ?> attributes) {
        if (attributes == null || attributes.isEmpty()) {
            return "*";
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<?, ?> entry : attributes.entrySet()) {
            if (builder.length() > 0) {
                builder.append(';');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }
}
