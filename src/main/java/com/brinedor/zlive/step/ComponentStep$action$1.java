/*
 * A single shared Consumer, installed as the global RxJava error handler, that logs each error at
 * warning level.
 */
package com.brinedor.zlive.step;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class ComponentStep$action$1<T>
        implements Consumer<Throwable> {
    public static final ComponentStep$action$1 INSTANCE = new ComponentStep$action$1<>();

    public final void accept(Throwable e) {
        Timber.w(e, "rxjava error");
    }
}
