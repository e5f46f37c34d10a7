/*
 * Decodes TARS/JCE-encoded bytes from a ByteBuffer whose position moves forward as fields are
 * consumed. Each typed read first calls requireHead, which uses skipToTag to peek at heads and
 * skip fields with smaller tags until it reaches the wanted one, then reads the head and decodes
 * the value by its wire type; a ZERO_TAG head yields zero with no payload. Fields have to be
 * requested in ascending tag order, because skipped fields are consumed, so asking for a tag below
 * the current one reports it missing. The Object-style read dispatches on the sample's runtime
 * type, and maps, lists and structs recurse into it.
 */
package com.brinedor.zlive.data.source.huya.jce;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TARS/JCE reader, the counterpart of JceOutputStream. Fields are looked up by tag in ascending
 * order; unknown fields are skipped, and a missing optional field leaves the given default.
 */
public final class JceInputStream {
    /**
     * Read cursor shared by every read; a struct read passes this same stream to the nested
     * readFrom, so nesting continues from the current position.
     */
    private ByteBuffer bs;
    /**
     * Charset for string bytes; setServerEncoding changes it for later string reads.
     */
    private String sServerEncoding = "UTF-8";

    /**
     * Decoded field head: the low four bits of the first byte are the wire type and the high four
     * bits the tag.
     */
    public static class HeadData {
        public byte type;
        public int tag;

        public void clear() {
            type = 0;
            tag = 0;
        }
    }

    /**
     * Raised on malformed input: an unknown type, a type mismatch, a missing required field or a
     * bad length.
     */
    public static class JceDecodeException extends RuntimeException {
        public JceDecodeException(String message) {
            super(message);
        }
    }

    public JceInputStream(ByteBuffer bs) {
        this.bs = bs;
    }

    public JceInputStream(byte[] bytes) {
        this.bs = ByteBuffer.wrap(bytes);
    }

    /**
     * Always returns 0; the name is only resolved by Charset.forName when a string is read, so an
     * unknown name fails there.
     */
    public int setServerEncoding(String encoding) {
        sServerEncoding = encoding;
        return 0;
    }

    /**
     * Returns how many bytes the head took. Example: byte 0x23 gives type 3, tag 2, length 1; byte
     * 0xF2 followed by 0x14 gives type 2, tag 20, length 2, because a tag nibble of 15 means the
     * real tag is in the next byte.
     */
    public static int readHead(HeadData hd, ByteBuffer bb) {
        byte b = bb.get();
        hd.type = (byte) (b & 15);
        hd.tag = (b & 0xF0) >> 4;
        if (hd.tag == 15) {
            hd.tag = bb.get() & 0xFF;
            return 2;
        }
        return 1;
    }

    public void readHead(HeadData hd) {
        readHead(hd, bs);
    }

    /**
     * Reads from a duplicate, which shares the content but has its own position, so bs does not
     * move; the returned length lets the caller skip the head afterwards.
     */
    private int peakHead(HeadData hd) {
        return readHead(hd, bs.duplicate());
    }

    /**
     * ByteBuffer.position throws IllegalArgumentException if the new position is past the limit.
     */
    private void skip(int len) {
        bs.position(bs.position() + len);
    }

    /**
     * Moves to the field of this tag. Stops, without consuming, at a larger tag or at the end of
     * the struct.
     */
    public boolean skipToTag(int tag) {
        try {
            HeadData hd = new HeadData();
            while (true) {
                // This only peeks: the head is consumed below only when the field is skipped, so
                // on a match the caller reads the head itself.
                int len = peakHead(hd);
                // STRUCT_END closes the current struct, and any tags after it belong to the
                // enclosing struct, so the search stops here.
                if (hd.type == JceStruct.STRUCT_END) {
                    return false;
                }
                // Tags ascend, so a larger tag means the wanted field is absent; its head stays
                // unread for a later request with a larger tag.
                if (tag <= hd.tag) {
                    return tag == hd.tag;
                }
                skip(len);
                skipField(hd.type);
            }
        } catch (JceDecodeException | BufferUnderflowException e) {
            return false;
        }
    }

    /**
     * Consumes heads and their values up to and including the STRUCT_END of the current struct,
     * recursing through nested structs; it drops the fields that a struct's readFrom did not read.
     */
    public void skipToStructEnd() {
        HeadData hd = new HeadData();
        do {
            readHead(hd);
            skipField(hd.type);
        } while (hd.type != JceStruct.STRUCT_END);
    }

    /**
     * Skips one whole field, head included; map entries and list elements are skipped this way.
     */
    private void skipField() {
        HeadData hd = new HeadData();
        readHead(hd);
        skipField(hd.type);
    }

    /**
     * Skips the value that follows a head of this type; the head must already have been consumed.
     */
    private void skipField(byte type) {
        switch (type) {
            case JceStruct.BYTE:
                skip(1);
                break;
            case JceStruct.SHORT:
                skip(2);
                break;
            case JceStruct.INT:
            case JceStruct.FLOAT:
                skip(4);
                break;
            case JceStruct.LONG:
            case JceStruct.DOUBLE:
                skip(8);
                break;
            case JceStruct.STRING1:
                // STRING1 has a one-byte unsigned length and STRING4 a four-byte signed one; the
                // length is read first, then that many bytes are skipped.
                skip(bs.get() & 0xFF);
                break;
            case JceStruct.STRING4:
                skip(bs.getInt());
                break;
            // A map holds size key-value pairs, each a full field, so size * 2 fields are skipped;
            // size itself is a tag-0 integer field.
            case JceStruct.MAP: {
                int size = read(0, 0, true);
                for (int i = 0; i < size * 2; i++) {
                    skipField();
                }
                break;
            }
            case JceStruct.LIST: {
                int size = read(0, 0, true);
                for (int i = 0; i < size; i++) {
                    skipField();
                }
                break;
            }
            // A simple list is only accepted with a byte element head; its length follows as a
            // tag-0 integer, and then come that many raw bytes.
            case JceStruct.SIMPLE_LIST: {
                HeadData hd = new HeadData();
                readHead(hd);
                if (hd.type != JceStruct.BYTE) {
                    throw new JceDecodeException("skipField with invalid type, type value: " + type + ", " + hd.type);
                }
                skip(read(0, 0, true));
                break;
            }
            case JceStruct.STRUCT_BEGIN:
                skipToStructEnd();
                break;
            // These heads carry no value.
            case JceStruct.STRUCT_END:
            case JceStruct.ZERO_TAG:
                break;
            default:
                throw new JceDecodeException("invalid type.");
        }
    }

    /**
     * Returns the consumed head of the field at this tag, or null when the field is absent and
     * optional; an absent required field throws.
     */
    private HeadData requireHead(int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = new HeadData();
            readHead(hd);
            return hd;
        }
        if (isRequire) {
            throw new JceDecodeException("require field not exist.");
        }
        return null;
    }

    /**
     * Booleans travel as bytes: any nonzero byte is true, and a missing optional field yields b.
     */
    public boolean read(boolean b, int tag, boolean isRequire) {
        return read((byte) (b ? 1 : 0), tag, isRequire) != 0;
    }

    public byte read(byte c, int tag, boolean isRequire) {
        HeadData hd = requireHead(tag, isRequire);
        if (hd == null) return c;
        switch (hd.type) {
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.BYTE:
                return bs.get();
            default:
                throw new JceDecodeException("type mismatch.");
        }
    }

    public short read(short n, int tag, boolean isRequire) {
        HeadData hd = requireHead(tag, isRequire);
        if (hd == null) return n;
        switch (hd.type) {
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.BYTE:
                return bs.get();
            case JceStruct.SHORT:
                return bs.getShort();
            default:
                throw new JceDecodeException("type mismatch.");
        }
    }

    /**
     * Narrower integer encodings are accepted because the writer stores each number in the fewest
     * bytes; for example 300 written as an int arrives as SHORT and is read by getShort, with sign
     * extension.
     */
    public int read(int n, int tag, boolean isRequire) {
        HeadData hd = requireHead(tag, isRequire);
        if (hd == null) return n;
        switch (hd.type) {
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.BYTE:
                return bs.get();
            case JceStruct.SHORT:
                return bs.getShort();
            case JceStruct.INT:
                return bs.getInt();
            default:
                throw new JceDecodeException("type mismatch.");
        }
    }

    public long read(long n, int tag, boolean isRequire) {
        HeadData hd = requireHead(tag, isRequire);
        if (hd == null) return n;
        switch (hd.type) {
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.BYTE:
                return bs.get();
            case JceStruct.SHORT:
                return bs.getShort();
            case JceStruct.INT:
                return bs.getInt();
            case JceStruct.LONG:
                return bs.getLong();
            default:
                throw new JceDecodeException("type mismatch.");
        }
    }

    /**
     * A float field accepts only FLOAT or ZERO_TAG; integer encodings are rejected.
     */
    public float read(float n, int tag, boolean isRequire) {
        HeadData hd = requireHead(tag, isRequire);
        if (hd == null) return n;
        switch (hd.type) {
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.FLOAT:
                return bs.getFloat();
            default:
                throw new JceDecodeException("type mismatch.");
        }
    }

    public double read(double n, int tag, boolean isRequire) {
        HeadData hd = requireHead(tag, isRequire);
        if (hd == null) return n;
        // A double also accepts a FLOAT payload and widens it.
        switch (hd.type) {
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.FLOAT:
                return bs.getFloat();
            case JceStruct.DOUBLE:
                return bs.getDouble();
            default:
                throw new JceDecodeException("type mismatch.");
        }
    }

    public String readString(int tag, boolean isRequire) {
        // An absent optional field gives null here, not a default value.
        HeadData hd = requireHead(tag, isRequire);
        if (hd == null) return null;
        int len;
        switch (hd.type) {
            case JceStruct.STRING1:
                len = bs.get() & 0xFF;
                break;
            case JceStruct.STRING4:
                len = bs.getInt();
                // A negative four-byte length, or one longer than the bytes left, is refused
                // before the array is allocated; a one-byte length is at most 255.
                if (len < 0 || len > bs.remaining()) {
                    throw new JceDecodeException("String too long: " + len);
                }
                break;
            default:
                throw new JceDecodeException("type mismatch.");
        }
        byte[] bytes = new byte[len];
        bs.get(bytes);
        // Charset.forName throws if sServerEncoding names no known charset.
        return new String(bytes, Charset.forName(sServerEncoding));
    }

    public String read(String s, int tag, boolean isRequire) {
        String result = readString(tag, isRequire);
        // s is used only when the field is absent; a present empty string is returned as it is.
        return result == null ? s : result;
    }

    public byte[] read(byte[] l, int tag, boolean isRequire) {
        HeadData hd = requireHead(tag, isRequire);
        if (hd == null) return l;
        switch (hd.type) {
            // The compact form that JceOutputStream.write(byte[]) produces; its size is checked
            // against the remaining bytes before allocation.
            case JceStruct.SIMPLE_LIST: {
                HeadData hh = new HeadData();
                readHead(hh);
                if (hh.type != JceStruct.BYTE) {
                    throw new JceDecodeException("type mismatch, tag: " + tag + ", type: " + hd.type + ", " + hh.type);
                }
                int size = read(0, 0, true);
                if (size < 0 || size > bs.remaining()) {
                    throw new JceDecodeException("invalid size, tag: " + tag + ", size: " + size);
                }
                byte[] bytes = new byte[size];
                bs.get(bytes);
                return bytes;
            }
            // A plain LIST of byte fields is accepted too, with each element read as a required
            // tag-0 byte.
            case JceStruct.LIST: {
                int size = read(0, 0, true);
                byte[] bytes = new byte[size];
                for (int i = 0; i < size; i++) {
                    bytes[i] = read(bytes[0], 0, true);
                }
                return bytes;
            }
            default:
                throw new JceDecodeException("type mismatch.");
        }
    }

    /**
     * The sample's first entry gives the key and value types, as in the generated code.
     */
    public <K, V> HashMap<K, V> readMap(Map<K, V> sample, int tag, boolean isRequire) {
        HashMap<K, V> m = new HashMap<>();
        // A null or empty sample gives an empty map without touching the buffer, so the field
        // stays unread.
        if (sample == null || sample.isEmpty()) return m;
        Map.Entry<K, V> en = sample.entrySet().iterator().next();
        HeadData hd = requireHead(tag, isRequire);
        if (hd == null) return m;
        if (hd.type != JceStruct.MAP) {
            throw new JceDecodeException("type mismatch.");
        }
        int size = read(0, 0, true);
        for (int i = 0; i < size; i++) {
            // Keys are at tag 0 and values at tag 1, matching JceOutputStream.write(Map).
            K k = read(en.getKey(), 0, true);
            V v = read(en.getValue(), 1, true);
            m.put(k, v);
        }
        return m;
    }

    public <T> List<T> readList(List<T> sample, int tag, boolean isRequire) {
        // As with maps, an empty sample returns an empty list without reading; unlike maps, an
        // absent optional field returns null.
        if (sample == null || sample.isEmpty()) return new ArrayList<>();
        HeadData hd = requireHead(tag, isRequire);
        if (hd == null) return null;
        if (hd.type != JceStruct.LIST) {
            throw new JceDecodeException("type mismatch.");
        }
        int size = read(0, 0, true);
        List<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Every element is decoded using the sample's first element as its type.
            list.add(read(sample.get(0), 0, true));
        }
        return list;
    }

    /**
     * A new instance of the sample's class, filled from the struct at this tag.
     */
    public JceStruct read(JceStruct o, int tag, boolean isRequire) {
        HeadData hd = requireHead(tag, isRequire);
        if (hd == null) return null;
        if (hd.type != JceStruct.STRUCT_BEGIN) {
            throw new JceDecodeException("type mismatch.");
        }
        JceStruct ref;
        try {
            // The sample's class needs a no-argument constructor; any reflection failure becomes a
            // JceDecodeException carrying its message.
            ref = o.getClass().getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new JceDecodeException(e.getMessage());
        }
        // readFrom reads the struct's own fields from this stream; skipToStructEnd then consumes
        // any fields left and the closing STRUCT_END, so the parent continues after the struct.
        ref.readFrom(this);
        skipToStructEnd();
        return ref;
    }

    /**
     * Dispatch goes by the runtime class of o. The sample's value matters only for maps, lists and
     * structs, which supply element types or the class; boxed numbers default to zero, not to o,
     * and byte arrays default to null.
     */
    @SuppressWarnings("unchecked")
    public <T> T read(T o, int tag, boolean isRequire) {
        if (o instanceof Byte) {
            return (T) Byte.valueOf(read((byte) 0, tag, isRequire));
        } else if (o instanceof Boolean) {
            return (T) Boolean.valueOf(read(false, tag, isRequire));
        } else if (o instanceof Short) {
            return (T) Short.valueOf(read((short) 0, tag, isRequire));
        } else if (o instanceof Integer) {
            return (T) Integer.valueOf(read(0, tag, isRequire));
        } else if (o instanceof Long) {
            return (T) Long.valueOf(read(0L, tag, isRequire));
        } else if (o instanceof Float) {
            return (T) Float.valueOf(read(0f, tag, isRequire));
        } else if (o instanceof Double) {
            return (T) Double.valueOf(read(0d, tag, isRequire));
        } else if (o instanceof String) {
            return (T) readString(tag, isRequire);
        } else if (o instanceof byte[]) {
            return (T) read((byte[]) null, tag, isRequire);
        } else if (o instanceof Map) {
            return (T) readMap((Map<?, ?>) o, tag, isRequire);
        } else if (o instanceof List) {
            return (T) readList((List<?>) o, tag, isRequire);
        } else if (o instanceof JceStruct) {
            return (T) read((JceStruct) o, tag, isRequire);
        }
        // Every other sample type ends here, null included.
        throw new JceDecodeException("read object error: unsupport type.");
    }
}
