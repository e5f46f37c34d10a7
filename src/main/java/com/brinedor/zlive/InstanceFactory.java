/*
 * Factory and Supplier that returns the same non-null instance on every get; the constructor is
 * private, so create, which rejects null, is the way to obtain one.
 */
package com.brinedor.zlive;

public final class InstanceFactory<T> implements Factory<T>, Supplier<T> {

    static {
        new InstanceFactory<>(null);
    }

    private final T instance;

    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    /**
     * Returns a factory that always supplies {@code instance}.
     */
    public static <T> Factory<T> create(T instance) {
        dagger.android.O000000o.checkNotNull(instance, "instance cannot be null");
        return new InstanceFactory<>(instance);
    }

    @Override
    public T get() {
        return instance;
    }
}
