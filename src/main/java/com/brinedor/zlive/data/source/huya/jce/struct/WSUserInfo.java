/*
 * Encodes the register body: the viewer's uid, anonymity flag, guid and token at tags 0 to 3, then
 * the channel ids and the group at tags 4 to 7.
 */
package com.brinedor.zlive.data.source.huya.jce.struct;

import com.brinedor.zlive.data.source.huya.jce.JceInputStream;
import com.brinedor.zlive.data.source.huya.jce.JceOutputStream;
import com.brinedor.zlive.data.source.huya.jce.JceStruct;

/**
 * Body of the register command: who watches which channel.
 */
public final class WSUserInfo extends JceStruct {
    public long lUid = 0;
    /**
     * The field defaults describe an anonymous viewer: lUid is 0, bAnonymous is true, and the guid
     * and token are empty.
     */
    public boolean bAnonymous = true;
    public String sGuid = "";
    public String sToken = "";
    public long lTid = 0;
    public long lSid = 0;
    public long lGroupId = 0;
    public long lGroupType = 0;

    @Override
    public void writeTo(JceOutputStream os) {
        // Tags 0 to 7 are written in order, and readFrom uses the same numbers. If a field's tag
        // changed on one side only, it would be read into the wrong field.
        os.write(lUid, 0);
        os.write(bAnonymous, 1);
        os.write(sGuid, 2);
        os.write(sToken, 3);
        os.write(lTid, 4);
        os.write(lSid, 5);
        os.write(lGroupId, 6);
        os.write(lGroupType, 7);
    }

    @Override
    public void readFrom(JceInputStream is) {
        lUid = is.read(lUid, 0, false);
        bAnonymous = is.read(bAnonymous, 1, false);
        sGuid = is.read(sGuid, 2, false);
        sToken = is.read(sToken, 3, false);
        lTid = is.read(lTid, 4, false);
        lSid = is.read(lSid, 5, false);
        lGroupId = is.read(lGroupId, 6, false);
        lGroupType = is.read(lGroupType, 7, false);
    }
}
