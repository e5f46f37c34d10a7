/*
 * Describes the sender of a chat message by uid, a second id and a nickname at tags 0 to 2, nested
 * inside MessageNotice at its tag 0.
 */
package com.brinedor.zlive.data.source.huya.jce.push;

import com.brinedor.zlive.data.source.huya.jce.JceInputStream;
import com.brinedor.zlive.data.source.huya.jce.JceOutputStream;
import com.brinedor.zlive.data.source.huya.jce.JceStruct;

/**
 * The sender of a pushed chat message.
 */
public final class SenderInfo extends JceStruct {
    public long lUid = 0;
    public long lImid = 0;
    public String sNickName = "";

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(lUid, 0);
        os.write(lImid, 1);
        os.write(sNickName, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Passing each field's current value picks the read overload for its Java type, long or
        // String.
        lUid = is.read(lUid, 0, false);
        lImid = is.read(lImid, 1, false);
        sNickName = is.read(sNickName, 2, false);
    }
}
