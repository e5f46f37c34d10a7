/*
 * Wraps a ComponentRegistrar built from a name and a version into a Firebase component that
 * contributes it to the set bound to ComponentMarker.
 */
package com.brinedor.zlive;

import com.google.firebase.components.Component;

public class ComponentFactory {
    public static Component<?> create(String name, String version) {
        return Component.intoSet(new ComponentRegistrar(name,version), ComponentMarker.class);
    }
}
