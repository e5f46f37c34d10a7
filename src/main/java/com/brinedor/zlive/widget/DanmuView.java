/*
 * Shows live chat comments as a scrolling overlay using the DanmakuFlameMaster view, with the look
 * driven by user preferences. The constructor configures a shared DanmakuContext, registers itself
 * as draw callback and prepares an empty parser. It then applies the stored alpha, size, speed,
 * area and count-limit values and subscribes to their changes. Comments arrive one at a time
 * through addDanmu and take the text size current at that moment. The subscriptions live until
 * release disposes them.
 */
package com.brinedor.zlive.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;

import master.flame.danmaku.danmaku.model.android.DanmakuConfig;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.DanmakuFactory;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.renderer.android.DanmakuRenderer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.ui.widget.DanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import master.flame.danmaku.controller.DrawHandler;
import kotlin.math.MathKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import com.brinedor.zlive.data.Prefs;
import com.brinedor.zlive.data.source.Danmu;

import java.util.HashMap;

public final class DanmuView extends DanmakuView implements DrawHandler.Callback {
    private final DanmakuContext danmuContext;
    /**
     * Yields an empty collection, so nothing is preloaded and every comment on screen comes from
     * addDanmu.
     */
    private final BaseDanmakuParser parser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus(0, false);
        }
    };

    private float textSize;
    /**
     * Fraction of the offered height the view takes in onMeasure; 1.0 until the area preference is
     * read.
     */
    private float area = 1.0F;

    private final CompositeDisposable composite = new CompositeDisposable();

    public DanmuView(Context context) {
        super(context);
        danmuContext = new DanmakuContext();
        // Overwritten by setupFromPref at the end of the constructor.
        textSize = dagger.android.O000000o.sp(getContext(), 14f);
        // per-type flags, keyed by danmaku type
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(6, false);
        overlappingEnablePair.put(5, false);
        overlappingEnablePair.put(1, false);
        overlappingEnablePair.put(4, false);
        overlappingEnablePair.put(7, false);
        overlappingEnablePair.put(0, false);
        // border of danmaku
        DanmakuConfig borderConfig = new DanmakuConfig(16, 0.25f, Color.WHITE, 50, 1f);
        danmuContext.setScrollSpeed(1, 6f);
        danmuContext.setDuplicateMergingEnabled(false);
        danmuContext.border = borderConfig;
        // -1 means no limit; setupFromPref then replaces it with the stored count limit.
        danmuContext.setMaximumDanmakuCount(-1);
        danmuContext.setDanmakuMargin(5f);
        danmuContext.setScaleTextSize(1.f);
        // filter
        danmuContext.setTypeVisibility(overlappingEnablePair);
        // debug
        showFPS(false);
        // Registered before prepare so that the prepared notification reaches this view, which
        // then starts playback.
        setCallback(this);
        enableDanmakuDrawingCache(true);
        // prepare
        prepare(parser, danmuContext);

        setupFromPref();
    }

    private int getCountLimit() {
        // Returns the stored limit scaled by ten, e.g. a countLimitValue of 3 gives 30.
        return danmuContext.countLimitValue * 10;
    }

    private int getSpeed() {
        return (int) (danmuContext.speedValue * 10);
    }

    private void setCountLimit(int value) {
        // 0 means no limit
        int max = (value == 0) ? -1 : 100 - value + 1;
        danmuContext.setMaximumDanmakuCount(max);
    }

    private void setSpeed(int value) {
        // Value 10 gives a factor of 1.0, 15 gives 0.5 and 5 gives 1.5, so higher settings shrink
        // the factor.
        float speedValue = 1 - (value - 10) / 10.f;
        danmuContext.speedValue = speedValue;
        DanmakuFactory factory = danmuContext.factory;
        DanmakuRenderer renderer = factory.renderer;
        // Before the renderer and timer exist, the factor is only kept on the context; once they
        // exist it is pushed to the renderer and the cache is refreshed so it takes effect.
        if (renderer != null && factory.timer != null) {
            renderer.setSpeedFactor(speedValue);
            factory.refreshCache();
        }
    }

    @SuppressLint("CheckResult")
    private void setupFromPref() {
        // The stored alpha is divided by 255, e.g. 128 gives about 0.5 opacity.
        setAlpha(Prefs.INSTANCE.getDanmuAlpha().get() / 255f);

        // size
        textSize = (int) (Prefs.INSTANCE.getDanmuSize().get() * getContext().getResources().getDisplayMetrics().scaledDensity);

        // speed
        setSpeed(Prefs.INSTANCE.getDanmuSpeed().get());

        // area
        area = Prefs.INSTANCE.getDanmuArea().get() / 100.f;

        // count
        setCountLimit(Prefs.INSTANCE.getDanmuCountLimit().get());

        // change listener

        // alpha
        Disposable alphaChange = Prefs.INSTANCE.getDanmuAlpha().listen()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer value) {
                        setAlpha(value / 255.f);
                    }
                });
        composite.add(alphaChange);

        // speed
        Disposable speedChange = Prefs.INSTANCE.getDanmuSpeed().listen()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer value) {
                        setSpeed(value);
                    }
                });
        composite.add(speedChange);

        // size
        Disposable sizeChange = Prefs.INSTANCE.getDanmuSize().listen()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer value) {
                        // Only comments added after this take the new size, because addDanmu
                        // copies textSize into each comment when it is created.
                        setTextSize((int) (value * getContext().getResources().getDisplayMetrics().scaledDensity));
                    }
                });
        composite.add(sizeChange);

        // area
        Disposable areaChange = Prefs.INSTANCE.getDanmuArea().listen()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer value) {
                        area = value / 100.f;
                        // Forces a new measure pass so onMeasure applies the new area.
                        requestLayout();
                    }
                });
        composite.add(areaChange);

        // count limit
        Disposable countLimitChange = Prefs.INSTANCE.getDanmuCountLimit().listen()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer value) {
                        setCountLimit(value);
                    }
                });
        composite.add(countLimitChange);
    }

    public void addDanmu(Danmu danmu) {
        BaseDanmaku danmaku = danmuContext.factory.createDanmaku(1,
                danmuContext);

        danmaku.text = danmu.getContent();
        danmaku.padding = 5;
        danmaku.priority = 0;
        danmaku.isLive = true;
        // Stamped with the current playback time so the comment appears at once, not at a past or
        // future position.
        danmaku.setTime(getCurrentTime());
        danmaku.textSize = textSize;
        danmaku.textShadowColor = Color.BLACK;
        danmaku.textColor = Color.WHITE;

        addDanmaku(danmaku);
    }

    @Override
    public void updateTimer(DanmakuTimer timer) {

    }

    @Override
    public void prepared() {
        // Playback begins only after preparation has finished.
        start();
    }

    @Override
    public void danmakuShown(BaseDanmaku danmaku) {

    }

    @Override
    public void drawingFinished() {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height is limited to the configured share of the available space
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                MathKt.roundToInt(MeasureSpec.getSize(heightMeasureSpec) * area), MeasureSpec.EXACTLY));
    }

    @Override
    public void release() {
        super.release();
        // Disposing stops the preference listeners from calling into a released view.
        composite.dispose();
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        // Only stores the size used by later addDanmu calls; comments already on screen keep
        // theirs.
        this.textSize = textSize;
    }

}
