// Stand-in for DanmakuContext of DanmakuFlameMaster (master.flame.danmaku): no package registry
// serves it. Written from the app's calls: the settings a danmaku view lays its danmaku out with.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {
    /** How long a scrolling danmaku takes to cross the view when nothing else is set. */
    static final float DEFAULT_SCROLL_SECONDS = 3.8f;

    public final DanmakuFactory factory = new DanmakuFactory();
    public DanmakuConfig border;
    public float speedValue = 1f;
    public int countLimitValue;

    private final Map<Integer, Float> scrollSeconds = new HashMap<>();
    private final Map<Integer, Boolean> overlapping = new HashMap<>();
    private boolean duplicateMergingEnabled;
    private int maximumDanmakuCount = -1;
    private float danmakuMargin;
    private float scaleTextSize = 1f;

    /** Seconds a danmaku of the type takes to cross the view (before the speed factor). */
    public void setScrollSpeed(int type, float seconds) {
        scrollSeconds.put(type, seconds);
    }

    public void setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
    }

    /** At most this many danmaku on screen at once; -1 for no limit. */
    public void setMaximumDanmakuCount(int count) {
        maximumDanmakuCount = count;
    }

    /** The horizontal gap kept between two danmaku of one line. */
    public void setDanmakuMargin(float margin) {
        danmakuMargin = margin;
    }

    public void setScaleTextSize(float scale) {
        scaleTextSize = scale;
    }

    /**
     * Per danmaku type, whether danmaku of the type may be drawn over one another. Without
     * (false), a danmaku that finds no free line is not shown.
     */
    public void setTypeVisibility(Map<Integer, Boolean> enablePair) {
        overlapping.clear();
        overlapping.putAll(enablePair);
    }

    public float getScrollSeconds(int type) {
        Float seconds = scrollSeconds.get(type);
        return seconds != null ? seconds : DEFAULT_SCROLL_SECONDS;
    }

    public boolean isOverlappingAllowed(int type) {
        Boolean allowed = overlapping.get(type);
        return allowed == null || allowed;
    }

    public boolean isDuplicateMergingEnabled() {
        return duplicateMergingEnabled;
    }

    public int getMaximumDanmakuCount() {
        return maximumDanmakuCount;
    }

    public float getDanmakuMargin() {
        return danmakuMargin;
    }

    public float getScaleTextSize() {
        return scaleTextSize;
    }
}
