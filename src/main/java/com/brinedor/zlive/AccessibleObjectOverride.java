/*
 * Picks one shared strategy for making reflective members accessible when the class initializes,
 * based on the running Java major version, and returns that same instance to every caller.
 */
package com.brinedor.zlive;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

public abstract class AccessibleObjectOverride {
    private static final AccessibleObjectOverride instance;

    static {
        instance = JavaVersion.getMajorJavaVersion() < 9 ? new LegacyAccessOverride() : new Java9AccessOverride();
    }

    public static AccessibleObjectOverride getInstance() {
        return instance;
    }

    public abstract void makeAccessible(AccessibleObject object);
}
