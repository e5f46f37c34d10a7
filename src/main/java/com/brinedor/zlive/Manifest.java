/*
 * Defines the app's custom permission names as strings, nested in a permission class so they are
 * referenced as Manifest.permission.NAME.
 */
package com.brinedor.zlive;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.brinedor.zlive.permission.C2D_MESSAGE";

        public static final String MESSAGE="com.brinedor.zlive.push.permission.MESSAGE";

        public static final String MIPUSH_RECEIVE="com.brinedor.zlive.permission.MIPUSH_RECEIVE";

        }
}
