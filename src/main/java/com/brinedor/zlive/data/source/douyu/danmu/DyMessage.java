package com.brinedor.zlive.data.source.douyu.danmu;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * Client requests of the douyu danmu socket, in the frame form Packet reads: the length (little
 * endian), the length again, the message type, two zero bytes, the "key@=value/" text and a
 * closing zero byte. The length counts everything after its own first copy.
 */
public final class DyMessage {
    /**
     * Message type of a frame sent by the client.
     */
    private static final short CLIENT_MESSAGE = 689;

    private DyMessage() {
    }

    public static byte[] getLoginRequestData(int roomId) {
        return encode("type@=loginreq/roomid@=" + roomId + "/");
    }

    public static byte[] getJoinGroupRequest(int roomId, int groupId) {
        return encode("type@=joingroup/rid@=" + roomId + "/gid@=" + groupId + "/");
    }

    /**
     * tick is the current time in seconds.
     */
    public static byte[] getKeepAliveData(int tick) {
        return encode("type@=keeplive/tick@=" + tick + "/");
    }

    private static byte[] encode(String text) {
        byte[] data = text.getBytes(Charset.forName("UTF-8"));
        int len = 8 + data.length + 1;
        ByteBuffer buffer = ByteBuffer.allocate(4 + len).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(len);
        buffer.putInt(len);
        buffer.putShort(CLIENT_MESSAGE);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.put(data);
        buffer.put((byte) 0);
        return buffer.array();
    }
}
