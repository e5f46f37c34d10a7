package com.brinedor.zlive;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads the channel of the v1 scheme from the end of the ZIP comment: the channel's UTF-8 bytes,
 * their length as a little-endian short, then the magic "ltlovezh".
 */
public class ZipCommentReader {
    private static final byte[] MAGIC = "ltlovezh".getBytes(StandardCharsets.UTF_8);

    public static String readChannel(File apk) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long index = file.length() - MAGIC.length;
            byte[] magic = new byte[MAGIC.length];
            file.seek(index);
            file.readFully(magic);
            if (!Arrays.equals(magic, MAGIC)) {
                throw new IOException("zip v1 magic not found");
            }
            index -= 2;
            file.seek(index);
            int length = file.read() | file.read() << 8;
            if (length <= 0) {
                throw new IOException("zip channel info not found");
            }
            byte[] channel = new byte[length];
            file.seek(index - length);
            file.readFully(channel);
            return new String(channel, StandardCharsets.UTF_8);
        }
    }
}
