// Stand-in for DanmakuView of DanmakuFlameMaster (master.flame.danmaku): no package registry
// serves it. Written from the app's calls: a view that holds the danmaku it is given and, once
// started, draws them frame by frame against its own playback clock (through the context's
// renderer), reporting to its DrawHandler.Callback.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.renderer.android.DanmakuRenderer;

public class DanmakuView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private DrawHandler.Callback callback;
    private DanmakuContext context;
    private DanmakuTimer timer;
    private DanmakuRenderer renderer;
    private boolean showFps;
    private boolean drawingCache;
    private boolean started;
    private long startUptime;
    private boolean hadDanmaku;

    private final DanmakuRenderer.Listener shownListener = new DanmakuRenderer.Listener() {
        @Override
        public void onShown(BaseDanmaku danmaku) {
            if (callback != null) {
                callback.danmakuShown(danmaku);
            }
        }
    };

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The flag is only stored and nothing reads it. DanmakuFlameMaster's DanmakuView draws a
     * frame-rate counter when this is on; this stub never draws one.
     */
    public void showFPS(boolean show) {
        showFps = show;
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * The flag is only stored and nothing reads it. Every frame draws each danmaku's text straight
     * onto the canvas through the renderer, with no drawing cache, whatever the setting.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    /** Takes the parser's danmaku and the context; the callback then hears prepared(). */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        this.context = context;
        timer = new DanmakuTimer();
        renderer = new DanmakuRenderer(context);
        context.factory.timer = timer;
        context.factory.renderer = renderer;
        renderer.setSpeedFactor(context.speedValue);
        IDanmakus initial = parser.getDanmakus();
        if (initial != null) {
            synchronized (danmakus) {
                danmakus.addAll(initial.getCollection());
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && timer != null) {
                    callback.prepared();
                }
            }
        });
    }

    public void start() {
        if (timer == null) {
            return;
        }
        startUptime = SystemClock.uptimeMillis() - timer.currMillisecond;
        started = true;
        postInvalidateOnAnimation();
    }

    /** Goes on from the clock's last time; before prepare() there is nothing to resume. */
    public void resume() {
        if (!started) {
            start();
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /** Draws the current frame now, whether or not the clock runs. */
    public void forceRender() {
        invalidate();
    }

    public void clearDanmakusOnScreen() {
        synchronized (danmakus) {
            danmakus.clear();
        }
        invalidate();
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        synchronized (danmakus) {
            danmakus.add(danmaku);
        }
        if (started) {
            postInvalidateOnAnimation();
        }
    }

    public long getCurrentTime() {
        if (timer == null) {
            return 0;
        }
        return started ? SystemClock.uptimeMillis() - startUptime : timer.currMillisecond;
    }

    public void release() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        synchronized (danmakus) {
            danmakus.clear();
        }
        if (context != null) {
            context.factory.renderer = null;
            context.factory.timer = null;
        }
        timer = null;
        renderer = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || renderer == null) {
            return;
        }
        timer.update(getCurrentTime());
        int remaining;
        synchronized (danmakus) {
            renderer.draw(canvas, danmakus, timer.currMillisecond, getWidth(), getHeight(),
                    shownListener);
            remaining = danmakus.size();
        }
        if (callback != null) {
            callback.updateTimer(timer);
            if (hadDanmaku && remaining == 0) {
                callback.drawingFinished();
            }
        }
        hadDanmaku = remaining > 0;
        if (remaining > 0) {
            postInvalidateOnAnimation();
        }
    }
}
