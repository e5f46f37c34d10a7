/*
 * The pre-Java 9 strategy, which makes a reflective member accessible by calling
 * setAccessible(true) directly.
 */
package com.brinedor.zlive;

import java.lang.reflect.AccessibleObject;

final class LegacyAccessOverride extends AccessibleObjectOverride {
    @Override
    public void makeAccessible(AccessibleObject object) {
        object.setAccessible(true);
    }
}
