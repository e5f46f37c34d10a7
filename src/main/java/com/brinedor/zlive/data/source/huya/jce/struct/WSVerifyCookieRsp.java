/*
 * Decodes the answer to the cookie check, which is a single int at tag 0.
 */
package com.brinedor.zlive.data.source.huya.jce.struct;

import com.brinedor.zlive.data.source.huya.jce.JceInputStream;
import com.brinedor.zlive.data.source.huya.jce.JceOutputStream;
import com.brinedor.zlive.data.source.huya.jce.JceStruct;

/**
 * Answer to the cookie check: iValidate tells whether it was accepted.
 */
public final class WSVerifyCookieRsp extends JceStruct {
    public int iValidate = 0;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iValidate, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iValidate = is.read(iValidate, 0, false);
    }

    @Override
    public String toString() {
        // Shows iValidate as the raw int, with no interpretation added here.
        return "WSVerifyCookieRsp(iValidate=" + iValidate + ")";
    }
}
