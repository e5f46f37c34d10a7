/*
 * Called once the fetched config text is stored; it ignores the Unit value and re-runs the
 * cached-config restore so the new values are merged.
 */
package com.brinedor.zlive;

import io.reactivex.functions.Consumer;

final class ConfigRestoreConsumer<T> implements Consumer {
    public static final ConfigRestoreConsumer INSTANCE = new ConfigRestoreConsumer();

    @Override
    public void accept(Object obj) {
        kotlin.Unit unit = (kotlin.Unit) obj;
        AppConfig.accessRestoreCachedConfig(AppConfig.INSTANCE);
    }
}
