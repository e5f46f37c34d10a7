/*
 * RxJava mapping that spreads a polled batch of Danmu across one polling interval instead of
 * emitting them all at once. Each item is delayed by a growing multiple of the interval divided by
 * the batch size. For example, an interval of 3000 ms with three items gives delays of 1000, 2000
 * and 3000 ms.
 */
package com.brinedor.zlive.data.source;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Ref.LongRef;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SmoothlyDanmuMap implements Function<List<Danmu>, Observable<Danmu>> {
    private final DanmuPollingClient client;

    @Override
    public Observable<Danmu> apply(List<Danmu> it) {
        // An empty batch returns early, which avoids dividing by zero.
        if (it.isEmpty()) {
            return Observable.fromIterable(it);
        } else {
            long interval = this.client.getInterval() / (long) it.size();
            LongRef delay = new LongRef();
            delay.element = 0L;
            return Observable.fromIterable(it).flatMap(new Function<Danmu, Observable<Danmu>>() {
                public final Observable<Danmu> apply(Danmu danmu) {
                    delay.element += interval;
                    return Observable.just(danmu).delay(delay.element, TimeUnit.MILLISECONDS);
                }
            }, false, Integer.MAX_VALUE);
        }
    }

    public SmoothlyDanmuMap(DanmuPollingClient client) {
        this.client = client;
    }
}
