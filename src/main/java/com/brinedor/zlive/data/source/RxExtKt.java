/*
 * Helpers that dispose an RxJava Disposable or run an arbitrary block, logging any Throwable at
 * verbose level through Timber instead of letting it propagate.
 */
package com.brinedor.zlive.data.source;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;

import kotlin.Unit;

public final class RxExtKt {

    /**
     * A null disposable is skipped.
     */
    public static void safeDispose(Disposable disposable) {
        try {
            if (disposable != null) {
                disposable.dispose();
            }
        } catch (Throwable e) {
            Timber.v(e, "ignore error");
        }

    }

    public static void safe(Function0<Unit> block) {
        try {
            block.invoke();
        } catch (Throwable e) {
            Timber.v(e, "ignore error");
        }

    }
}
