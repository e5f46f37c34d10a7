/*
 * Zero-argument function object that starts AppConfig's server config fetch through its static
 * bridge and returns Unit, as Function0 callers expect.
 */
package com.brinedor.zlive;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FetchRemoteConfigAction extends Lambda implements Function0 {
    public static final FetchRemoteConfigAction INSTANCE = new FetchRemoteConfigAction();

    @Override
    public Object invoke() {
        invokeVoid();
        return kotlin.Unit.INSTANCE;
    }

    public final void invokeVoid() {
        AppConfig.accessFetchServerConfig(AppConfig.INSTANCE);
    }

    FetchRemoteConfigAction() {
        // Arity 0, matching Function0.
        super(0);
    }
}
