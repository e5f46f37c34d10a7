// Stand-in for DanmakuFactory of DanmakuFlameMaster (master.flame.danmaku): no package registry
// serves it. Written from the app's calls: makes danmaku, and holds the renderer and the clock of
// the view it was prepared for.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.renderer.android.DanmakuRenderer;

public class DanmakuFactory {
    public DanmakuRenderer renderer;
    public DanmakuTimer timer;

    public BaseDanmaku createDanmaku(int type, DanmakuContext context) {
        return new BaseDanmaku(type);
    }

    /** Sizes and speeds are measured again for what is on screen. */
    public void refreshCache() {
        if (renderer != null) {
            renderer.clearMeasures();
        }
    }
}
