/*
 * Fills the heartbeat request that a viewer sends for a channel, encoded by tag: the viewer as a
 * nested UserId, the channel ids, whether video is watched, and the line type.
 */
package com.brinedor.zlive.data.source.huya.jce.struct;

import com.brinedor.zlive.data.source.huya.jce.JceInputStream;
import com.brinedor.zlive.data.source.huya.jce.JceOutputStream;
import com.brinedor.zlive.data.source.huya.jce.JceStruct;

/**
 * Body of the "OnUserHeartBeat" call of the "onlineui" servant.
 */
public final class UserHeartBeatReq extends JceStruct {
    public UserId tId = new UserId();
    public long lTid = 0;
    public long lSid = 0;
    public long lPid = 0;
    public boolean bWatchVideo = false;
    /**
     * One of EStreamLineType's values.
     */
    public int eLineType = EStreamLineType._STREAM_LINE_OLD_YY;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(tId, 0);
        os.write(lTid, 1);
        os.write(lSid, 2);
        // No field uses tag 3. lPid is tag 4 on both sides, and renumbering it on one side only
        // would misplace it.
        os.write(lPid, 4);
        os.write(bWatchVideo, 5);
        os.write(eLineType, 6);
    }

    @Override
    public void readFrom(JceInputStream is) {
        tId = (UserId) is.read(tId, 0, false);
        lTid = is.read(lTid, 1, false);
        lSid = is.read(lSid, 2, false);
        lPid = is.read(lPid, 4, false);
        bWatchVideo = is.read(bWatchVideo, 5, false);
        // The int sample keeps the line type read as a plain int.
        eLineType = is.read(eLineType, 6, false);
    }
}
