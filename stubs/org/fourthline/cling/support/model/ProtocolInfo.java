// Stand-in for ProtocolInfo of Cling (org.fourthline.cling): no package registry serves it.
// Written from the app's calls. The protocolInfo of a resource:
// <protocol>:<network>:<contentFormat>:<additionalInfo>.
package org.fourthline.cling.support.model;

public class ProtocolInfo {
    private final String protocol;
    private final String network;
    private final String contentFormat;
    private final String additionalInfo;

    public ProtocolInfo(String protocol, String network, String contentFormat,
            String additionalInfo) {
        this.protocol = protocol;
        this.network = network;
        this.contentFormat = contentFormat;
        this.additionalInfo = additionalInfo;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getNetwork() {
        return network;
    }

    public String getContentFormat() {
        return contentFormat;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    @Override
    public String toString() {
        return protocol + ":" + network + ":" + contentFormat + ":" + additionalInfo;
    }
}
