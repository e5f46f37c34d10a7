/*
 * Carries one pushed chat message: the sender as a nested struct at tag 0, two ids at tags 1 and
 * 2, and the text at tag 3. readFrom reads the same tags that writeTo writes, so the two must
 * change together.
 */
package com.brinedor.zlive.data.source.huya.jce.push;

import com.brinedor.zlive.data.source.huya.jce.JceInputStream;
import com.brinedor.zlive.data.source.huya.jce.JceOutputStream;
import com.brinedor.zlive.data.source.huya.jce.JceStruct;

/**
 * A chat message pushed to the room (push uri 1400).
 */
public final class MessageNotice extends JceStruct {
    public SenderInfo tUserInfo = new SenderInfo();
    public long lTid = 0;
    public long lSid = 0;
    public String sContent = "";

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(tUserInfo, 0);
        os.write(lTid, 1);
        os.write(lSid, 2);
        os.write(sContent, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The cast is needed because the struct overload of read does not return a SenderInfo
        // type.
        tUserInfo = (SenderInfo) is.read(tUserInfo, 0, false);
        lTid = is.read(lTid, 1, false);
        lSid = is.read(lSid, 2, false);
        sContent = is.read(sContent, 3, false);
    }
}
