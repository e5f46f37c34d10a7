package com.brinedor.zlive.event;

import io.reactivex.functions.Function;

/**
 * Stateless unchecked cast of each item to R. One shared INSTANCE serves every register call.
 */
final class RxBus$register$2<T, R> implements Function<T, R> {
    public static final RxBus$register$2 INSTANCE = new RxBus$register$2();

    @Override
    public final R apply(Object it) {
        // Safe only after the class filter; on its own, a wrong R fails later at the use site.
        return (R) it;
    }

}
