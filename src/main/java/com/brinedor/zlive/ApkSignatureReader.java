/*
 * Locates and splits the APK Signing Block of a ZIP-format file. It first searches the end of the
 * file for the End of Central Directory record, then checks that the Central Directory ends right
 * where that record begins. Next it reads the block that ends at the Central Directory offset, and
 * finally it parses the block's ID-value entries. All buffers are little endian, and the helpers
 * reject any other order. Format problems surface as ApkFormatException and read failures as
 * IOException.
 */
package com.brinedor.zlive;

import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApkSignatureReader {
    /**
     * The record is at least 22 bytes, so shorter files fail at once. A first search assumes no
     * ZIP comment and reads only the last 22 bytes; only if that misses does it widen to the
     * largest comment length of 65535 bytes.
     */
    public static Pair<ByteBuffer, Long> findCentralDirectoryEnd(RandomAccessFile apkReader) throws IOException, ApkFormatException {
        Pair<ByteBuffer, Long> endOfCentralDirectory = null;
        if (apkReader.length() >= 22) {
            endOfCentralDirectory = findEocdRecordInTail(apkReader, 0);
            if (endOfCentralDirectory == null) {
                endOfCentralDirectory = findEocdRecordInTail(apkReader, 65535);
            }
        }
        if (endOfCentralDirectory == null) {
            throw new ApkFormatException("Not an APK file: ZIP End of Central Directory record not found");
        }
        return endOfCentralDirectory;
    }

    /**
     * Takes the EOCD record and its file offset, then reads the Central Directory size at record
     * offset 12 and its start at offset 16 ('\020' is 16). With start 1000 and size 200, the
     * record must sit at exactly 1200; at 1300 this throws, and a start at or past the record
     * throws earlier.
     */
    public static long validateCentralDirectoryOffset(ByteBuffer eocdBuf, long offset) throws ApkFormatException {
        checkLittleEndian(eocdBuf);
        long cdOffset = readUnsignedInt(eocdBuf, eocdBuf.position() + '\020');
        if (cdOffset >= offset) {
            throw new ApkFormatException("ZIP Central Directory offset out of range: " + cdOffset + ". ZIP End of Central Directory offset: " + offset);
        } else {
            checkLittleEndian(eocdBuf);
            long cdSize = readUnsignedInt(eocdBuf, eocdBuf.position() + 12);
            if (cdOffset + cdSize != offset) {
                throw new ApkFormatException("ZIP Central Directory is not immediately followed by End of Central Directory");
            } else {
                return cdOffset;
            }
        }
    }

    public static void checkLittleEndian(ByteBuffer apkReader) {
        if (apkReader.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
    }

    /**
     * Reads the last min(maxCommentSize, fileSize - 22) + 22 bytes and scans backward for a record
     * whose signature matches and whose comment-length field at offset 20 equals the number of
     * bytes after it. For a 100-byte file and 65535, it reads all 100 bytes and tries starts 78,
     * 77 and so on down to 0. For 0, it reads 22 bytes and tries only start 0. It returns the
     * record as a slice plus its file offset, or null.
     */
    private static Pair<ByteBuffer, Long> findEocdRecordInTail(RandomAccessFile file, int maxCommentSize) throws IOException {
        if (maxCommentSize >= 0 && maxCommentSize <= '\uffff') {
            long fileSize = file.length();
            if (fileSize < 22) {
                return null;
            } else {
                int maxCommentStartToEndOfFileDistance = (int) Math.min((long) maxCommentSize, fileSize - 22) + 22;
                ByteBuffer tail = ByteBuffer.allocate(maxCommentStartToEndOfFileDistance);
                tail.order(ByteOrder.LITTLE_ENDIAN);
                long tailStartPositionInFile = fileSize - (long) tail.capacity();
                file.seek(tailStartPositionInFile);
                file.readFully(tail.array(), tail.arrayOffset(), tail.capacity());
                checkLittleEndian(tail);
                int result = -1;
                int capacity = tail.capacity();
                if (capacity >= 22) {
                    label71:
                    {
                        int eocdStartPos = capacity - 22;
                        int maxCommentLength = Math.min(eocdStartPos, '\uffff');
                        int commentLength = 0;

                        while (true) {
                            if (commentLength > maxCommentLength) {
                                break label71;
                            }

                            int eocdStartPos2 = eocdStartPos - commentLength;
                            // Requiring the stored comment length to equal the actual distance to
                            // the end of the file keeps a stray signature inside the comment from
                            // being taken as the record.
                            if (tail.getInt(eocdStartPos2) == 101010256 && (tail.getShort(eocdStartPos2 + 20) & '\uffff') == commentLength) {
                                result = eocdStartPos2;
                                break;
                            }

                            ++commentLength;
                        }
                    }
                }
                if (result == -1) {
                    return null;
                } else {
                    ((Buffer) tail).position(result);
                    // The slice starts at the record and shares the tail's array; its order is set
                    // again because slice returns a big-endian buffer.
                    ByteBuffer eocd = tail.slice();
                    eocd.order(ByteOrder.LITTLE_ENDIAN);
                    return Pair.create(eocd, tailStartPositionInFile + (long) result);
                }
            }
        } else {
            throw new IllegalArgumentException(Strings.concatIntValue("maxCommentSize: ", maxCommentSize));
        }
    }

    /**
     * Widens the signed 32-bit value to long without sign extension, so bytes FF FF FF FF read as
     * 4294967295 rather than -1.
     */
    public static long readUnsignedInt(ByteBuffer buffer, int offset) {
        return buffer.getInt(offset) & 0xffffffffL;
    }

    /**
     * The 24 bytes just before the Central Directory must be an 8-byte block size followed by two
     * fixed 8-byte magic values. The size counts everything after the leading 8-byte size field,
     * so the block starts at cdOffset - (8 + size). For example, size 4096 and cdOffset 100000
     * give a start at 95896, where the leading size must again read 4096.
     */
    public static Pair<ByteBuffer, Long> findApkSigningBlock(RandomAccessFile apkReader, long cdOffset) throws IOException, ApkFormatException {
        // 32 is the smallest room for the 8-byte leading size plus the 24-byte footer.
        if (cdOffset < 32) {
            throw new ApkFormatException(Strings.concatLong("APK too small for APK Signing Block. ZIP Central Directory offset: ", cdOffset));
        } else {
            ByteBuffer footer = ByteBuffer.allocate(24);
            footer.order(ByteOrder.LITTLE_ENDIAN);
            apkReader.seek(cdOffset - (long) footer.capacity());
            apkReader.readFully(footer.array(), footer.arrayOffset(), footer.capacity());
            if (footer.getLong(8) == 2334950737559900225L && footer.getLong(16) == 3617552046287187010L) {
                long blockSize = footer.getLong(0);
                // The upper bound 2147483639 keeps 8 + blockSize at most 2147483647, so the int
                // cast and the allocation cannot overflow.
                if (blockSize >= (long) footer.capacity() && blockSize <= 2147483639) {
                    int totalSize = (int) ((long) 8 + blockSize);
                    long apkSigningBlockOffset = cdOffset - (long) totalSize;
                    if (apkSigningBlockOffset < 0) {
                        throw new ApkFormatException(Strings.concatLong("APK Signing Block offset out of range: ", apkSigningBlockOffset));
                    } else {
                        ByteBuffer apkSigningBlock = ByteBuffer.allocate(totalSize);
                        apkSigningBlock.order(ByteOrder.LITTLE_ENDIAN);
                        apkReader.seek(apkSigningBlockOffset);
                        apkReader.readFully(apkSigningBlock.array(), apkSigningBlock.arrayOffset(), apkSigningBlock.capacity());
                        long apkSigningBlockSize2 = apkSigningBlock.getLong(0);
                        if (apkSigningBlockSize2 != blockSize) {
                            throw new ApkFormatException("APK Signing Block sizes in header and footer do not match: " + apkSigningBlockSize2 + " vs " + blockSize);
                        } else {
                            return Pair.create(apkSigningBlock, apkSigningBlockOffset);
                        }
                    }
                } else {
                    throw new ApkFormatException(Strings.concatLong("APK Signing Block size out of range: ", blockSize));
                }
            } else {
                throw new ApkFormatException("No APK Signing Block before ZIP Central Directory");
            }
        }
    }

    /**
     * The APK Signing Block, found through the EOCD record and the Central Directory offset.
     */
    public static ByteBuffer getApkSigningBlock(File apk) throws IOException, ApkFormatException {
        try (RandomAccessFile apkReader = new RandomAccessFile(apk, "r")) {
            Pair<ByteBuffer, Long> eocd = findCentralDirectoryEnd(apkReader);
            return findApkSigningBlock(apkReader, validateCentralDirectoryOffset(eocd.first, eocd.second)).first;
        }
    }

    /**
     * The block's ID-value pairs, between its leading size field and its 24-byte footer: each is
     * an 8-byte length, then a 4-byte ID and the value. The values share the block's array.
     */
    public static Map<Integer, ByteBuffer> getIdValues(ByteBuffer apkSigningBlock) throws ApkFormatException {
        checkLittleEndian(apkSigningBlock);
        Map<Integer, ByteBuffer> idValues = new LinkedHashMap<>();
        int end = apkSigningBlock.capacity() - 24;
        // Starts at 8 to skip the block's leading size field, and stops where the footer begins.
        for (int position = 8; position < end; ) {
            // Fewer than 8 remaining bytes for a length field yield -1, which the range check
            // rejects.
            long length = end - position >= 8 ? apkSigningBlock.getLong(position) : -1;
            // A length below 4 cannot hold the ID, and one above end - position - 8 would run into
            // the footer. Both abort the whole parse instead of skipping the entry.
            if (length < 4 || length > end - position - 8) {
                throw new ApkFormatException(Strings.concatLong("APK Signing Block entry size out of range: ", length));
            }
            // For example, an entry at 8 with length 12 has its ID at 16 and a value view spanning
            // positions 20 to 28; the next entry then starts at 28.
            ByteBuffer value = apkSigningBlock.duplicate();
            ((Buffer) value).limit(position + 8 + (int) length).position(position + 12);
            // A repeated ID replaces the earlier value but keeps the first insertion's place in
            // the map's iteration order.
            idValues.put(apkSigningBlock.getInt(position + 8), value);
            position += 8 + (int) length;
        }
        return idValues;
    }

    public static class ApkFormatException extends Exception {
        public ApkFormatException(String message) {
            super(message);
        }

        private static final long serialVersionUID = 1L;
    }
}
