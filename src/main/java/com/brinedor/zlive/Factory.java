package com.brinedor.zlive;

/**
 * This adds no methods of its own to Provider.
 */
public interface Factory<T> extends Provider<T> {
}
