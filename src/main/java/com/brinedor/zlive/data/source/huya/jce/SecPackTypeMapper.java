package com.brinedor.zlive.data.source.huya.jce;

import com.brinedor.zlive.data.source.huya.jce.push.MessageNotice;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the uri of a pushed message to the struct that decodes its payload.
 */
public final class SecPackTypeMapper {
    private static final Map<Integer, Class<? extends JceStruct>> PACKETS = new HashMap<>();

    static {
        // 1400: a chat message in the room
        PACKETS.put(1400, MessageNotice.class);
    }

    private SecPackTypeMapper() {
    }

    /**
     * Null for a uri that has no struct here.
     */
    public static Class<? extends JceStruct> getPacketClass(int uri) {
        return PACKETS.get(uri);
    }
}
