/*
 * Reads a response body as a string, stores that text under "global_config" in ConfigStore, and
 * emits Unit so the next step only signals completion.
 */
package com.brinedor.zlive;

import java.io.IOException;

final class GlobalConfigStringMapper<T, R> implements ResultMapper<T, R> {
    public static final GlobalConfigStringMapper INSTANCE = new GlobalConfigStringMapper();

    @Override
    public Object apply(Object obj) throws IOException {
        String string = ((ResponseContent) obj).readString();
        ZApp.Companion.component().getConfigStore().put("global_config", string);
        return kotlin.Unit.INSTANCE;
    }
}
