// Stand-in for DanmakuTimer of DanmakuFlameMaster (master.flame.danmaku): no package registry
// serves it. Written from the app's calls: the playback clock of a danmaku view, in milliseconds.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;

    public long update(long curr) {
        long elapsed = curr - currMillisecond;
        currMillisecond = curr;
        return elapsed;
    }
}
