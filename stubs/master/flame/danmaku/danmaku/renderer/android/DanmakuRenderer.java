// Stand-in for DanmakuRenderer of DanmakuFlameMaster (master.flame.danmaku): no package registry
// serves it. Written from the app's calls: lays the due danmaku out and draws them. A scrolling
// danmaku runs from the right edge to the left one in the context's crossing time (times the speed
// factor); it takes the topmost line where it neither covers nor catches up with the one before it.
// When no line is free (or the on-screen limit is reached) and the context allows no overlapping,
// it is left out.
package master.flame.danmaku.danmaku.renderer.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class DanmakuRenderer {
    private static final float SHADOW_RADIUS = 3f;

    private final DanmakuContext context;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Map<BaseDanmaku, Placement> placements = new IdentityHashMap<>();
    private float speedFactor = 1f;

    public DanmakuRenderer(DanmakuContext context) {
        this.context = context;
    }

    public void setSpeedFactor(float factor) {
        speedFactor = factor;
    }

    public void clearMeasures() {
        for (Placement placement : placements.values()) {
            placement.measured = false;
        }
    }

    /** What became of the danmaku on one frame. */
    public interface Listener {
        void onShown(BaseDanmaku danmaku);
    }

    /**
     * Draws the danmaku due at the time, removing from the list those that have run out or found
     * no place. Returns how many are on screen.
     */
    public int draw(Canvas canvas, List<BaseDanmaku> danmakus, long time, int width, int height,
            Listener listener) {
        int onScreen = 0;
        Iterator<BaseDanmaku> iterator = danmakus.iterator();
        while (iterator.hasNext()) {
            BaseDanmaku danmaku = iterator.next();
            long elapsed = time - danmaku.getTime();
            if (elapsed < 0) {
                continue;
            }
            Placement placement = placements.get(danmaku);
            if (placement == null) {
                placement = new Placement();
                placements.put(danmaku, placement);
            }
            if (!placement.measured) {
                measure(danmaku, placement, width);
            }
            if (elapsed > placement.duration) {
                iterator.remove();
                placements.remove(danmaku);
                continue;
            }
            if (placement.y < 0) {
                int limit = context.getMaximumDanmakuCount();
                float y = (limit < 0 || onScreen < limit)
                        ? findLine(danmaku, placement, time, width, height) : -1;
                if (y < 0 && context.isOverlappingAllowed(danmaku.getType())
                        && (limit < 0 || onScreen < limit)) {
                    y = 0;
                }
                if (y < 0) {
                    iterator.remove();
                    placements.remove(danmaku);
                    continue;
                }
                placement.y = y;
                listener.onShown(danmaku);
            }
            onScreen++;
            drawOne(canvas, danmaku, placement, left(danmaku, placement, time, width));
        }
        return onScreen;
    }

    private void measure(BaseDanmaku danmaku, Placement placement, int width) {
        applyText(danmaku);
        CharSequence text = danmaku.text != null ? danmaku.text : "";
        Paint.FontMetrics metrics = paint.getFontMetrics();
        placement.width = paint.measureText(text, 0, text.length()) + 2 * danmaku.padding;
        placement.height = metrics.descent - metrics.ascent + 2 * danmaku.padding;
        placement.duration = (long) (context.getScrollSeconds(danmaku.getType()) * 1000 * speedFactor);
        placement.measured = true;
    }

    private float left(BaseDanmaku danmaku, Placement placement, long time, int width) {
        float progress = (time - danmaku.getTime()) / (float) Math.max(1, placement.duration);
        return width - progress * (width + placement.width);
    }

    /** Top of the first free line, or -1. */
    private float findLine(BaseDanmaku danmaku, Placement placement, long time, int width,
            int height) {
        float margin = context.getDanmakuMargin();
        for (float top = 0; top + placement.height <= height; top += placement.height) {
            boolean free = true;
            for (Map.Entry<BaseDanmaku, Placement> entry : placements.entrySet()) {
                Placement other = entry.getValue();
                if (other == placement || other.y < 0 || other.y >= top + placement.height
                        || other.y + other.height <= top) {
                    continue;
                }
                BaseDanmaku before = entry.getKey();
                float right = left(before, other, time, width) + other.width;
                // Still entering, or the new one would catch it up before it has left.
                long leaves = before.getTime() + other.duration;
                float newLeftWhenItLeaves = width - (leaves - danmaku.getTime())
                        / (float) Math.max(1, placement.duration) * (width + placement.width);
                if (right + margin > width || newLeftWhenItLeaves < 0) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return top;
            }
        }
        return -1;
    }

    private void drawOne(Canvas canvas, BaseDanmaku danmaku, Placement placement, float left) {
        applyText(danmaku);
        CharSequence text = danmaku.text != null ? danmaku.text : "";
        float baseline = placement.y + danmaku.padding - paint.getFontMetrics().ascent;
        canvas.drawText(text, 0, text.length(), left + danmaku.padding, baseline, paint);
    }

    private void applyText(BaseDanmaku danmaku) {
        paint.setTextSize(danmaku.textSize * context.getScaleTextSize());
        paint.setColor(danmaku.textColor);
        paint.setShadowLayer(SHADOW_RADIUS, 0, 0, danmaku.textShadowColor);
    }

    private static final class Placement {
        boolean measured;
        float width;
        float height;
        long duration;
        float y = -1;
    }
}
