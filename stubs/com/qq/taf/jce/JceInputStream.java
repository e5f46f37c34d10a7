// Stand-in for JceInputStream of Tencent's TAF JCE (com.qq.taf.jce): no package registry serves
// it. Written from the app's calls: reads the head (type and tag) of the next JCE field.
package com.qq.taf.jce;

import java.nio.ByteBuffer;

public final class JceInputStream {
    private final ByteBuffer buffer;

    public JceInputStream(byte[] bytes) {
        this.buffer = ByteBuffer.wrap(bytes);
    }

    /** Reads one field head and returns how many bytes it took. */
    public int readHead(HeadData head) {
        byte b = buffer.get();
        head.type = (byte) (b & 0x0F);
        head.tag = (b & 0xF0) >> 4;
        if (head.tag == 15) {
            head.tag = buffer.get() & 0xFF;
            return 2;
        }
        return 1;
    }

    public static final class HeadData {
        public byte type;
        public int tag;
    }
}
