/*
 * Decodes the server's answer to register: a result code, the request id and a message, at tags 0
 * to 2.
 */
package com.brinedor.zlive.data.source.huya.jce.struct;

import com.brinedor.zlive.data.source.huya.jce.JceInputStream;
import com.brinedor.zlive.data.source.huya.jce.JceOutputStream;
import com.brinedor.zlive.data.source.huya.jce.JceStruct;

/**
 * Answer to the register command.
 */
public final class WSRegisterRsp extends JceStruct {
    public int iResCode = 0;
    public long lRequestId = 0;
    public String sMessage = "";

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iResCode, 0);
        os.write(lRequestId, 1);
        os.write(sMessage, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Each field is read with a sample of its own type: iResCode as an int, lRequestId as a
        // long, sMessage as a String.
        iResCode = is.read(iResCode, 0, false);
        lRequestId = is.read(lRequestId, 1, false);
        sMessage = is.read(sMessage, 2, false);
    }

    @Override
    public String toString() {
        // Prints every field, so a logged answer shows the code, the id and the message together.
        return "WSRegisterRsp(iResCode=" + iResCode + ", lRequestId=" + lRequestId + ", sMessage=" + sMessage + ")";
    }
}
