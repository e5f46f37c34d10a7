/*
 * Encodes the command with JceOutputStream and decodes it with JceInputStream, matching fields by
 * tag.
 */
package com.brinedor.zlive.data.source.huya;

import com.brinedor.zlive.data.source.huya.jce.JceInputStream;
import com.brinedor.zlive.data.source.huya.jce.JceOutputStream;
import com.brinedor.zlive.data.source.huya.jce.JceStruct;

/**
 * One websocket frame of the huya danmu server: a command type and its encoded body.
 */
public final class WebSocketCommand extends JceStruct {
    public int iCmdType = 0;
    public byte[] vData = new byte[0];

    public WebSocketCommand() {
    }

    public WebSocketCommand(int iCmdType, byte[] vData) {
        this.iCmdType = iCmdType;
        this.vData = vData;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Tag 0 holds iCmdType and tag 1 holds vData; readFrom must use the same tags.
        os.write(iCmdType, 0);
        os.write(vData, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Optional tags that are absent keep the current values.
        iCmdType = is.read(iCmdType, 0, false);
        vData = is.read(vData, 1, false);
    }
}
