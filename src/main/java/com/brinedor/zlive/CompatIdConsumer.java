/*
 * Saves each compat id emitted by fetchCompatId under "compat_id" in ConfigStore, where
 * restoreCachedConfig reads it back into AppConfig.
 */
package com.brinedor.zlive;

import io.reactivex.functions.Consumer;

import java.io.IOException;

final class CompatIdConsumer<T> implements Consumer {
    public static final CompatIdConsumer INSTANCE = new CompatIdConsumer();

    @Override
    public void accept(Object obj) throws IOException {
        CompatId compatId = (CompatId) obj;
        ZApp.Companion.component().getConfigStore().put("compat_id", compatId);
    }
}
