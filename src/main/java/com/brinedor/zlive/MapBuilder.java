/*
 * Collects entries into a HashMap presized for an expected count and returns a read-only map of
 * them; put returns the builder for chaining, and a later put replaces an earlier value for the
 * same key.
 */
package com.brinedor.zlive;

import java.util.Collections;
import java.util.Map;

public final class MapBuilder<K, V> {

    private final Map<K, V> map;

    private MapBuilder(int size) {
        map = Maps.newHashMapWithExpectedSize(size);
    }

    /**
     * Returns a new MapBuilder sized for the expected number of entries.
     */
    public static <K, V> MapBuilder<K, V> withExpectedSize(int size) {
        return new MapBuilder<>(size);
    }

    public Map<K, V> build() {
        switch (map.size()) {
            case 0:
                // An empty builder yields the shared immutable empty map rather than a wrapper
                // around its own HashMap.
                return Collections.emptyMap();
            default:
                // The result is a view, not a copy, so puts made after build also show through it.
                return Collections.unmodifiableMap(map);
        }
    }

    public MapBuilder<K, V> put(K key, V value) {
        map.put(key, value);
        return this;
    }
}
