package com.brinedor.zlive;

/**
 * Implementations decide whether each call returns a new object or the same one.
 */
public interface Supplier<T> {
    /**
     * Gets a result.
     *
     * @return a result
     */
    T get();
}
