/*
 * Retry handler for Observable.retryWhen: each error notification is mapped to a delay timer that
 * triggers resubscription, until the retry count passes maxRetries and the error is re-emitted to
 * end the stream.
 */
package com.brinedor.zlive.util;

import timber.log.Timber;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import com.brinedor.zlive.Strings;

import java.util.concurrent.TimeUnit;

/**
 * Util class to delay and retry
 */
public final class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    /**
     * Counted per instance and never reset, so reusing one instance across subscriptions shares
     * the retry budget.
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
                if (retryCount <= maxRetries ) {
                    Timber.w(Strings.newBuilder("Observable get error, it will try after ").append(delayMills).append(" mills, retry count ").append(retryCount).toString());
                    // The timer emits on the computation scheduler, so resubscription is triggered
                    // from there; with delayMills 500 and maxRetries 2, the third error ends the
                    // stream after about one second of waiting.
                    return Observable.timer((long)delayMills, TimeUnit.MILLISECONDS, Schedulers.computation());
                } else {
                    return Observable.error(e);
                }
            }
        }, false, Integer.MAX_VALUE);
    }

    public RetryWithDelay(int maxRetries, int delayMills) {
        this.maxRetries = maxRetries;
        this.delayMills = delayMills;
    }
}
