/*
 * Builds danmu frames by hand in little-endian order and reads them back with Packet.read. A frame
 * is a length written twice, two shorts, the body and a zero byte. One test checks that read takes
 * exactly one frame and parses its key@=value/ entries. The other checks that a frame too short
 * for its header is rejected with an IOException.
 */
package com.brinedor.zlive.data.source.douyu.danmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PacketTest {
    private static Buffer frame(String body) {
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        // The length counts the second length field and the two shorts (8 bytes), the body and the
        // trailing zero. For "type@=chatmsg/nn@=viewer/txt@=hello/", 36 bytes, len is 8 + 36 + 1 =
        // 45, and the frame is 49 bytes counting the first field.
        int len = 8 + data.length + 1;
        return new Buffer().writeIntLe(len).writeIntLe(len).writeShortLe(689).writeShortLe(0)
                .write(data).writeByte(0);
    }

    @Test
    public void readsTheEntriesOfADanmuFrame() throws IOException {
        Buffer source = frame("type@=chatmsg/nn@=viewer/txt@=hello/");
        // The bytes after the frame must be left unread, which shows that read stops at the
        // frame's length.
        source.writeUtf8("next");

        Packet packet = Packet.Companion.read(source);

        assertEquals("chatmsg", packet.getType());
        assertEquals("viewer", packet.getEntries().get("nn"));
        assertEquals("hello", packet.getEntries().get("txt"));
        assertEquals("next", source.readUtf8());
    }

    @Test
    public void rejectsAFrameTooShortForItsHeader() {
        // The source ends right after the first length field, with no header to read.
        Buffer source = new Buffer().writeIntLe(8);
        assertThrows(IOException.class, () -> Packet.Companion.read(source));
    }
}
