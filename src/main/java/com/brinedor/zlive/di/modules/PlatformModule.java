/*
 * Supplies platform bindings: the Config singleton as IConfig, an AndroidPlatform wrapping the
 * injected IConfig, and an XLogTimberTree for Timber.
 */
package com.brinedor.zlive.di.modules;

import com.brinedor.zlive.Config;
import timber.log.Timber;
import com.brinedor.zlive.data.AndroidPlatform;
import com.brinedor.zlive.data.source.IConfig;
import com.brinedor.zlive.data.source.Platform;
import com.brinedor.zlive.util.log.XLogTimberTree;

public final class PlatformModule {

    public final IConfig provideConfig() {
        return Config.INSTANCE;
    }

    public final Platform providePlatform(IConfig config) {
        // A new AndroidPlatform is built on every call.
        return new AndroidPlatform(config);
    }

    public final Timber.Tree provideLogTree() {
        return new XLogTimberTree();
    }

}
