// Stand-in for Res of Cling (org.fourthline.cling): no package registry serves it. Written from
// the app's calls. A resource of a DIDL-Lite item: its URI, protocolInfo, size, and optional
// resolution and duration.
package org.fourthline.cling.support.model;

public class Res {
    private final ProtocolInfo protocolInfo;
    private final Long size;
    private final String value;
    private String resolution;
    private String duration;

    public Res(ProtocolInfo protocolInfo, Long size, String value) {
        this.protocolInfo = protocolInfo;
        this.size = size;
        this.value = value;
    }

    public ProtocolInfo getProtocolInfo() {
        return protocolInfo;
    }

    public Long getSize() {
        return size;
    }

    public String getValue() {
        return value;
    }

    public String getResolution() {
        return resolution;
    }

    public String getDuration() {
        return duration;
    }
}
