// Stand-in for the border settings of DanmakuFlameMaster (master.flame.danmaku): no package
// registry serves it, and the app's name for them is kept. Written from the app's one call: the
// values are held (size, thickness share, colour, alpha, width) and drawn by no one.
package master.flame.danmaku.danmaku.model.android;

public class DanmakuConfig {
    public final int size;
    public final float ratio;
    public final int color;
    public final int alpha;
    public final float width;

    public DanmakuConfig(int size, float ratio, int color, int alpha, float width) {
        this.size = size;
        this.ratio = ratio;
        this.color = color;
        this.alpha = alpha;
        this.width = width;
    }
}
