package com.brinedor.zlive.data.source;

import com.brinedor.zlive.Disposable;
import com.brinedor.zlive.Function0;
import com.brinedor.zlive.Logger2;

import kotlin.Unit;

public final class RxExtKt {

    /**
     * Disposes only when non-null. Any error is logged and dropped, so teardown keeps going.
     */
    public static void safeDispose(Disposable disposable) {
        try {
            if (disposable != null) {
                disposable.dispose();
            }
        } catch (Throwable e) {
            Logger2.v(e, "ignore error");
        }

    }

    /**
     * Swallows every Throwable from block, Errors included, after logging it.
     */
    public static void safe(Function0<Unit> block) {
        try {
            block.invoke();
        } catch (Throwable e) {
            Logger2.v(e, "ignore error");
        }

    }
}
