package com.brinedor.zlive.step;

import com.brinedor.zlive.Consumer;
import com.brinedor.zlive.Logger2;

/**
 * Stateless, so one shared instance serves as the Rx error handler.
 */
final class ComponentStep$action$1<T>
        implements Consumer<Throwable> {
    public static final ComponentStep$action$1 INSTANCE = new ComponentStep$action$1<>();

    public final void accept(Throwable e) {
        Logger2.w(e, "rxjava error");
    }
}
