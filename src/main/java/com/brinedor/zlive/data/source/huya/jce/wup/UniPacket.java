/*
 * Builds and parses call packets. put encodes each argument into its own byte array under a name.
 * encode packs those arrays into the envelope's sBuffer and frames the envelope with its length.
 * decode reverses these steps and refills the names that get reads. Set encodeName before put,
 * encode or decode, because each stream takes it when created.
 */
package com.brinedor.zlive.data.source.huya.jce.wup;

import com.brinedor.zlive.data.source.huya.jce.JceInputStream;
import com.brinedor.zlive.data.source.huya.jce.JceOutputStream;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * A TARS call packet: named arguments, each encoded at tag 0, in a RequestPacket, prefixed with
 * the whole length as a 4-byte int. Only the version 3 form (name to bytes) is written and read.
 */
public class UniPacket {
    protected RequestPacket _package = new RequestPacket();
    /**
     * Maps each name to its encoded argument. A second put with the same name replaces the first,
     * and decode replaces the whole map.
     */
    protected Map<String, byte[]> _newData = new HashMap<>();
    protected String encodeName = "UTF-8";

    public UniPacket() {
        _package.iVersion = 3;
    }

    public void useVersion3() {
        _package.iVersion = 3;
    }

    public void setEncodeName(String encodeName) {
        this.encodeName = encodeName;
    }

    public void setRequestId(int requestId) {
        _package.iRequestId = requestId;
    }

    public int getRequestId() {
        return _package.iRequestId;
    }

    public void setServantName(String servantName) {
        _package.sServantName = servantName;
    }

    public String getServantName() {
        return _package.sServantName;
    }

    public void setFuncName(String funcName) {
        _package.sFuncName = funcName;
    }

    public String getFuncName() {
        return _package.sFuncName;
    }

    public <T> void put(String name, T t) {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encodeName);
        os.write(t, 0);
        _newData.put(name, os.toByteArray());
    }

    /**
     * The argument decoded like the proxy; null when the packet has no such name.
     */
    public <T> T get(String name, T proxy) {
        byte[] data = _newData.get(name);
        if (data == null) {
            return null;
        }
        JceInputStream is = new JceInputStream(data);
        is.setServerEncoding(encodeName);
        // Reads at tag 0 with true, the same tag that put writes at.
        return is.read(proxy, 0, true);
    }

    public byte[] encode() {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encodeName);
        // The name-to-bytes map goes at tag 0 of sBuffer and is rebuilt on each call, so arguments
        // added later appear in the next encode.
        os.write(_newData, 0);
        _package.sBuffer = os.toByteArray();

        os = new JceOutputStream();
        os.setServerEncoding(encodeName);
        _package.writeTo(os);
        byte[] body = os.toByteArray();
        // The prefix counts itself: a 30-byte body gives a 34-byte array that starts with 34 as a
        // big-endian int.
        ByteBuffer buffer = ByteBuffer.allocate(body.length + 4);
        buffer.putInt(body.length + 4).put(body);
        return buffer.array();
    }

    public void decode(byte[] buffer) {
        // Skips the 4-byte length without checking it. A buffer shorter than 4 bytes makes
        // ByteBuffer.wrap throw IndexOutOfBoundsException.
        JceInputStream is = new JceInputStream(ByteBuffer.wrap(buffer, 4, buffer.length - 4));
        is.setServerEncoding(encodeName);
        _package.readFrom(is);

        is = new JceInputStream(_package.sBuffer);
        is.setServerEncoding(encodeName);
        // The sample's empty key and empty array only tell readMap the String and byte[] types.
        Map<String, byte[]> sample = new HashMap<>();
        sample.put("", new byte[0]);
        _newData = is.readMap(sample, 0, false);
    }
}
