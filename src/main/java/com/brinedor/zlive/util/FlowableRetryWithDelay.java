/*
 * Retry handler for Flowable.retryWhen: each upstream error either becomes a timer that
 * resubscribes after delayMills, or, once maxRetries is exceeded, is passed on to end the stream.
 */
package com.brinedor.zlive.util;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import timber.log.Timber;
import org.reactivestreams.Publisher;
import com.brinedor.zlive.Strings;

import java.util.concurrent.TimeUnit;

public final class FlowableRetryWithDelay implements Function<Flowable<Throwable>, Publisher<?>> {
  /**
   * The counter lives on the instance and is never reset, so every subscription using one instance
   * shares a single retry budget.
   */
  private int retryCount;
  private final int maxRetries;
  private final int delayMills;

  @Override
  public Publisher<?> apply(Flowable<Throwable> oo) {
    return oo.flatMap(new Function<Throwable, Publisher<?>>() {
      @Override
      public final Flowable<? extends Object> apply(Throwable e) {
        ++retryCount;
        // With maxRetries 3, errors one to three wait and retry, and the fourth error ends the
        // stream.
        if (retryCount <= maxRetries ) {
            Timber.w(Strings.newBuilder("Flowable get error, it will try after ").append(delayMills).append(" mills, retry count ").append(retryCount).toString());
            return Flowable.timer((long)delayMills, TimeUnit.MILLISECONDS);
        } else {
            return Flowable.error(e);
        }
      }
    });
  }

  public FlowableRetryWithDelay(int maxRetries, int delayMills) {
    this.maxRetries = maxRetries;
    this.delayMills = delayMills;
  }
}
