// Stand-in for DrawHandler of DanmakuFlameMaster (master.flame.danmaku): no package registry
// serves it. Written from the app's calls: only its Callback, through which a danmaku view reports.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public final class DrawHandler {
    private DrawHandler() {
    }

    public interface Callback {
        /** The view is prepared and may be started. */
        void prepared();

        /** Called on every frame with the playback clock. */
        void updateTimer(DanmakuTimer timer);

        /** A danmaku appeared on screen. */
        void danmakuShown(BaseDanmaku danmaku);

        /** Every danmaku given so far has been shown and has gone. */
        void drawingFinished();
    }
}
