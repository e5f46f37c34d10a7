/*
 * Predicate used by RxBus.register: it keeps objects that are instances of the stored class,
 * subclasses included.
 */
package com.brinedor.zlive.event;

import io.reactivex.functions.Predicate;

/**
 * The type parameter T is unused; only the raw clazz decides matches.
 */
final class RxBus$register$1<T> implements Predicate<Object> {
    final Class clazz;

    @Override
    public final boolean test(Object it) {
        return clazz.isInstance(it);
    }

    RxBus$register$1(Class clazz) {
        this.clazz = clazz;
    }
}
