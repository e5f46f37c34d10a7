package com.brinedor.zlive;

/**
 * The build constant that the Android build generates for the app (only the member the code
 * reads). The application id is the manifest package.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.brinedor.zlive";
}
