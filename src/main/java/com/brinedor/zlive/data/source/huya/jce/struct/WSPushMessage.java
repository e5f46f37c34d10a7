/*
 * Wraps one pushed payload. SecPackTypeMapper.getPacketClass looks up iUri to find the struct,
 * such as MessageNotice for 1400, and sMsg holds that struct's encoded bytes to decode with it.
 */
package com.brinedor.zlive.data.source.huya.jce.struct;

import com.brinedor.zlive.data.source.huya.jce.JceInputStream;
import com.brinedor.zlive.data.source.huya.jce.JceOutputStream;
import com.brinedor.zlive.data.source.huya.jce.JceStruct;

/**
 * A pushed message: iUri names the struct encoded in sMsg.
 */
public final class WSPushMessage extends JceStruct {
    public int ePushType = 0;
    public int iUri = 0;
    /**
     * Starts as an empty array, and its byte[] type picks the byte-array overload of read.
     */
    public byte[] sMsg = new byte[0];
    public int iProtocolType = 0;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(ePushType, 0);
        os.write(iUri, 1);
        os.write(sMsg, 2);
        os.write(iProtocolType, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        ePushType = is.read(ePushType, 0, false);
        iUri = is.read(iUri, 1, false);
        sMsg = is.read(sMsg, 2, false);
        iProtocolType = is.read(iProtocolType, 3, false);
    }
}
