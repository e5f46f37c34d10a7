/*
 * Stores each emitted keyword list under "danmu_keywords" in ConfigStore.
 */
package com.brinedor.zlive.data;

import com.brinedor.zlive.AppComponent;
import com.brinedor.zlive.ComponentProvider;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.List;

final class DanmuKeywordsConsumer<T> implements Consumer {
    /**
     * Cast to AppComponent on every accept, so the provider given must be one or the call throws
     * ClassCastException.
     */
    final ComponentProvider provider;

    @Override
    public void accept(Object obj) throws IOException {
        ((AppComponent) this.provider).getConfigStore().put("danmu_keywords", (List) obj);
    }

    DanmuKeywordsConsumer(ComponentProvider componentProvider) {
        this.provider = componentProvider;
    }
}
