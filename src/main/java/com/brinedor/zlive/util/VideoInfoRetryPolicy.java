/*
 * Retry policy for fetching video info through Observable.retryWhen: up to two retries, each 200
 * ms after the failure, except that a LiveEndException is passed on at once and ends the stream.
 */
package com.brinedor.zlive.util;

import timber.log.Timber;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.data.source.LiveEndException;

import java.util.concurrent.TimeUnit;

/**
 * 视频信息获取重试策略
 */
public final class VideoInfoRetryPolicy implements Function<Observable<Throwable>, ObservableSource<?>> {
    /**
     * Shared by all subscriptions using this instance and never reset; it also counts a
     * LiveEndException, though that error ends the stream anyway.
     */
    private int retryCount;
    private final int maxRetries;
    private final int delayMills;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> oo) throws Exception {
        return oo.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public final Observable<? extends Object> apply(Throwable e) {
                ++retryCount;
                // Example: two other errors each wait 200 ms and retry, and a third is passed on;
                // a LiveEndException on the first attempt is passed on immediately.
                if (retryCount <= maxRetries && !(e instanceof LiveEndException) ) {
                    Timber.w(Strings.newBuilder("Observable get error, it will try after ").append(delayMills).append(" mills, retry count ").append(retryCount).toString());
                    return Observable.timer((long)delayMills, TimeUnit.MILLISECONDS, Schedulers.computation());
                } else {
                    return Observable.error(e);
                }
            }
        }, false, Integer.MAX_VALUE);
    }

    public VideoInfoRetryPolicy() {
        this.maxRetries = 2;
        this.delayMills = 200;
    }
}
