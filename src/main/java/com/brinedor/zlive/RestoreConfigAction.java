/*
 * Zero-argument function object that runs AppConfig's cached-config restore; LoadFromStorageAction
 * hands it over under the label "loadFromStorage".
 */
package com.brinedor.zlive;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RestoreConfigAction extends Lambda implements Function0 {
    public static final RestoreConfigAction INSTANCE = new RestoreConfigAction();

    @Override
    public Object invoke() {
        invokeVoid();
        return kotlin.Unit.INSTANCE;
    }

    public final void invokeVoid() {
        AppConfig.accessRestoreCachedConfig(AppConfig.INSTANCE);
    }

    RestoreConfigAction() {
        super(0);
    }
}
