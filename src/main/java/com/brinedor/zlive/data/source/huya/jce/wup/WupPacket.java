/*
 * Exposes the string status map carried in the inherited _package field.
 */
package com.brinedor.zlive.data.source.huya.jce.wup;

import java.util.Map;

public class WupPacket extends UniPacket {
    public Map<String, String> getStatus() {
        return _package.status;
    }
}
