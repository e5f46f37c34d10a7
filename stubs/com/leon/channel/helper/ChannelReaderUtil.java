// Stand-in for ChannelReaderUtil of VasDolly's channel helper (com.leon.channel.helper): no
// package registry serves it. Written from the app's calls: reads the channel that was written into
// the installed APK, i.e. the value stored under the channel id among the id-value pairs of the
// APK signing block (in front of the zip central directory). null when there is none.
package com.leon.channel.helper;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class ChannelReaderUtil {
    private static final int CHANNEL_BLOCK_ID = 0x881155ff;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private static String cachedChannel;

    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        if (cachedChannel == null) {
            String apk = context.getApplicationInfo() != null
                    ? context.getApplicationInfo().sourceDir : null;
            byte[] value = apk != null ? readIdValue(new File(apk), CHANNEL_BLOCK_ID) : null;
            cachedChannel = value != null && value.length > 0
                    ? new String(value, StandardCharsets.UTF_8) : null;
        }
        return cachedChannel;
    }

    /** The value stored under the id in the APK signing block, or null. */
    private static byte[] readIdValue(File apk, int id) {
        if (!apk.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long centralDirOffset = centralDirectoryOffset(file);
            if (centralDirOffset < 32) {
                return null;
            }
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            long blockSize = footer.getLong(0);
            if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI
                    || blockSize < 24 || blockSize > centralDirOffset - 8) {
                return null;
            }
            long blockStart = centralDirOffset - blockSize - 8;
            ByteBuffer pairs = read(file, blockStart + 8, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int next = pairs.position() + (int) length;
                if (pairs.getInt() == id) {
                    byte[] value = new byte[(int) length - 4];
                    pairs.get(value);
                    return value;
                }
                pairs.position(next);
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    /** Finds the end-of-central-directory record (it may be followed by a comment). */
    private static long centralDirectoryOffset(RandomAccessFile file) throws IOException {
        long fileSize = file.length();
        if (fileSize < EOCD_MIN_SIZE) {
            return -1;
        }
        int tailSize = (int) Math.min(fileSize, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer tail = read(file, fileSize - tailSize, tailSize);
        for (int pos = tailSize - EOCD_MIN_SIZE; pos >= 0; pos--) {
            if (tail.getInt(pos) == EOCD_SIGNATURE
                    && (tail.getShort(pos + 20) & 0xffff) == tailSize - EOCD_MIN_SIZE - pos) {
                return tail.getInt(pos + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
