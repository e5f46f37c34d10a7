/*
 * Encodes values as TARS/JCE fields into a growable big-endian ByteBuffer, in the format
 * JceInputStream decodes. Each write emits a head through writeHead, then the payload; integer
 * writes cascade from long to int to short to byte, so each value takes its smallest form, and a
 * zero byte becomes a bare ZERO_TAG head. Maps, collections and structs call back into the typed
 * writers, and the Object overload picks one by runtime type. toByteArray returns the bytes
 * written so far.
 */
package com.brinedor.zlive.data.source.huya.jce;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

/**
 * TARS/JCE writer: each field is a head (tag and type) followed by its value, big-endian; numbers
 * take the fewest bytes that hold them, zero takes none.
 */
public class JceOutputStream {
    /**
     * reserve may replace this with a larger buffer, so a buffer taken earlier from getByteBuffer
     * goes stale after later writes.
     */
    private ByteBuffer bs;
    private String sServerEncoding = "UTF-8";

    public JceOutputStream(int capacity) {
        bs = ByteBuffer.allocate(capacity);
    }

    public JceOutputStream() {
        this(128);
    }

    public int setServerEncoding(String encoding) {
        sServerEncoding = encoding;
        return 0;
    }

    public ByteBuffer getByteBuffer() {
        return bs;
    }

    /**
     * Copies only up to the current position, not the whole capacity.
     */
    public byte[] toByteArray() {
        byte[] result = new byte[bs.position()];
        System.arraycopy(bs.array(), 0, result, 0, bs.position());
        return result;
    }

    /**
     * Grows to twice the sum of the capacity and len, then copies the written bytes; for example,
     * capacity 128 with 4 bytes free and len 10 gives a 276-byte buffer.
     */
    public void reserve(int len) {
        if (bs.remaining() < len) {
            ByteBuffer grown = ByteBuffer.allocate((bs.capacity() + len) * 2);
            grown.put(bs.array(), 0, bs.position());
            bs = grown;
        }
    }

    /**
     * Tags 0 to 14 fit in the high nibble of one byte; tags 15 to 255 write 0xF0 combined with the
     * type and then the tag in a second byte, which is the escape readHead looks for.
     */
    public void writeHead(byte type, int tag) {
        if (tag < 15) {
            reserve(1);
            bs.put((byte) ((tag << 4) | type));
        } else if (tag < 256) {
            reserve(2);
            bs.put((byte) (0xF0 | type));
            bs.put((byte) tag);
        } else {
            throw new IllegalArgumentException("tag is too large: " + tag);
        }
    }

    public void write(boolean b, int tag) {
        write((byte) (b ? 1 : 0), tag);
    }

    public void write(byte b, int tag) {
        reserve(3);
        // Zero is sent as a head with no payload.
        if (b == 0) {
            writeHead(JceStruct.ZERO_TAG, tag);
        } else {
            writeHead(JceStruct.BYTE, tag);
            bs.put(b);
        }
    }

    public void write(short n, int tag) {
        if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
            write((byte) n, tag);
            return;
        }
        reserve(4);
        writeHead(JceStruct.SHORT, tag);
        bs.putShort(n);
    }

    /**
     * Example: 70000 is outside the short range, so it takes an INT head and four bytes, while 100
     * falls through to a single BYTE payload.
     */
    public void write(int n, int tag) {
        if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
            write((short) n, tag);
            return;
        }
        reserve(6);
        writeHead(JceStruct.INT, tag);
        bs.putInt(n);
    }

    public void write(long n, int tag) {
        if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
            write((int) n, tag);
            return;
        }
        reserve(10);
        writeHead(JceStruct.LONG, tag);
        bs.putLong(n);
    }

    public void write(float n, int tag) {
        reserve(6);
        writeHead(JceStruct.FLOAT, tag);
        bs.putFloat(n);
    }

    public void write(double n, int tag) {
        reserve(10);
        writeHead(JceStruct.DOUBLE, tag);
        bs.putDouble(n);
    }

    public void write(String s, int tag) {
        byte[] bytes = s.getBytes(Charset.forName(sServerEncoding));
        reserve(bytes.length + 10);
        // Strings over 255 bytes need the four-byte length; shorter ones store their length in one
        // byte, which the reader reads back unsigned.
        if (bytes.length > 255) {
            writeHead(JceStruct.STRING4, tag);
            bs.putInt(bytes.length);
        } else {
            writeHead(JceStruct.STRING1, tag);
            bs.put((byte) bytes.length);
        }
        bs.put(bytes);
    }

    /**
     * A byte array is a simple list: a head, a byte head at tag 0, the length, then the raw bytes.
     */
    public void write(byte[] bytes, int tag) {
        reserve(bytes.length + 8);
        writeHead(JceStruct.SIMPLE_LIST, tag);
        writeHead(JceStruct.BYTE, 0);
        // The length is a tag-0 integer field and is shortened like any other integer.
        write(bytes.length, 0);
        bs.put(bytes);
    }

    public <K, V> void write(Map<K, V> m, int tag) {
        reserve(8);
        writeHead(JceStruct.MAP, tag);
        // A null map is written as an empty one.
        write(m == null ? 0 : m.size(), 0);
        if (m != null) {
            for (Map.Entry<K, V> entry : m.entrySet()) {
                // Keys use tag 0 and values tag 1, each going through write(Object).
                write(entry.getKey(), 0);
                write(entry.getValue(), 1);
            }
        }
    }

    public <T> void write(Collection<T> l, int tag) {
        reserve(8);
        writeHead(JceStruct.LIST, tag);
        // A null collection is written as an empty list.
        write(l == null ? 0 : l.size(), 0);
        if (l != null) {
            for (T item : l) {
                write(item, 0);
            }
        }
    }

    public void write(JceStruct o, int tag) {
        reserve(2);
        writeHead(JceStruct.STRUCT_BEGIN, tag);
        // The struct writes its own fields into this stream between the begin head and the end
        // head.
        o.writeTo(this);
        reserve(2);
        // STRUCT_END always carries tag 0.
        writeHead(JceStruct.STRUCT_END, 0);
    }

    public void write(Object o, int tag) {
        if (o instanceof Byte) {
            write(((Byte) o).byteValue(), tag);
        } else if (o instanceof Boolean) {
            write(((Boolean) o).booleanValue(), tag);
        } else if (o instanceof Short) {
            write(((Short) o).shortValue(), tag);
        } else if (o instanceof Integer) {
            write(((Integer) o).intValue(), tag);
        } else if (o instanceof Long) {
            write(((Long) o).longValue(), tag);
        } else if (o instanceof Float) {
            write(((Float) o).floatValue(), tag);
        } else if (o instanceof Double) {
            write(((Double) o).doubleValue(), tag);
        } else if (o instanceof String) {
            write((String) o, tag);
        } else if (o instanceof byte[]) {
            write((byte[]) o, tag);
        } else if (o instanceof Map) {
            write((Map<?, ?>) o, tag);
        } else if (o instanceof Collection) {
            write((Collection<?>) o, tag);
        } else if (o instanceof JceStruct) {
            write((JceStruct) o, tag);
        } else {
            // null and any type not listed above, such as Character, end here.
            throw new IllegalArgumentException("write object error: unsupport type " + o);
        }
    }
}
