/*
 * Identifies the viewer inside a request with a uid and four strings at tags 0 to 4.
 * UserHeartBeatReq nests it at its tag 0.
 */
package com.brinedor.zlive.data.source.huya.jce.struct;

import com.brinedor.zlive.data.source.huya.jce.JceInputStream;
import com.brinedor.zlive.data.source.huya.jce.JceOutputStream;
import com.brinedor.zlive.data.source.huya.jce.JceStruct;

/**
 * The viewer in a request; all empty for an anonymous viewer.
 */
public final class UserId extends JceStruct {
    public long lUid = 0;
    public String sGuid = "";
    public String sToken = "";
    public String sHuYaUA = "";
    public String sCookie = "";

    @Override
    public void writeTo(JceOutputStream os) {
        // The tag numbers here and in readFrom must match pair by pair. The write calls go from
        // tag 0 upward.
        os.write(lUid, 0);
        os.write(sGuid, 1);
        os.write(sToken, 2);
        os.write(sHuYaUA, 3);
        os.write(sCookie, 4);
    }

    @Override
    public void readFrom(JceInputStream is) {
        lUid = is.read(lUid, 0, false);
        sGuid = is.read(sGuid, 1, false);
        sToken = is.read(sToken, 2, false);
        sHuYaUA = is.read(sHuYaUA, 3, false);
        sCookie = is.read(sCookie, 4, false);
    }
}
