/*
 * Encodes and decodes the TARS envelope at tags 1 to 10: version, packet and message type, request
 * id, servant and function names, the argument bytes, a timeout, and two string maps. UniPacket
 * fills it and places the encoded arguments in sBuffer.
 */
package com.brinedor.zlive.data.source.huya.jce.wup;

import com.brinedor.zlive.data.source.huya.jce.JceInputStream;
import com.brinedor.zlive.data.source.huya.jce.JceOutputStream;
import com.brinedor.zlive.data.source.huya.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * The TARS request/response envelope: which servant and function, and the encoded arguments.
 */
public final class RequestPacket extends JceStruct {
    public short iVersion = 0;
    public byte cPacketType = 0;
    public int iMessageType = 0;
    public int iRequestId = 0;
    public String sServantName = "";
    public String sFuncName = "";
    public byte[] sBuffer = new byte[0];
    public int iTimeout = 0;
    public Map<String, String> context = new HashMap<>();
    public Map<String, String> status = new HashMap<>();

    @Override
    public void writeTo(JceOutputStream os) {
        // Tags start at 1, not 0, and readFrom uses the same numbers.
        os.write(iVersion, 1);
        os.write(cPacketType, 2);
        os.write(iMessageType, 3);
        os.write(iRequestId, 4);
        os.write(sServantName, 5);
        os.write(sFuncName, 6);
        os.write(sBuffer, 7);
        os.write(iTimeout, 8);
        os.write(context, 9);
        os.write(status, 10);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The one-entry map of empty strings serves only as a type sample, telling readMap that
        // keys and values are strings. The same sample serves both maps.
        Map<String, String> sample = new HashMap<>();
        sample.put("", "");
        // Every field here is read with true as the last argument, whereas the structs in this
        // package pass false.
        iVersion = is.read(iVersion, 1, true);
        cPacketType = is.read(cPacketType, 2, true);
        iMessageType = is.read(iMessageType, 3, true);
        iRequestId = is.read(iRequestId, 4, true);
        // Strings are read with readString rather than with a String sample.
        sServantName = is.readString(5, true);
        sFuncName = is.readString(6, true);
        sBuffer = is.read(sBuffer, 7, true);
        iTimeout = is.read(iTimeout, 8, true);
        context = is.readMap(sample, 9, true);
        status = is.readMap(sample, 10, true);
    }
}
