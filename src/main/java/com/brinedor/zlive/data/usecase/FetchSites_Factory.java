/*
 * Dagger factory that builds FetchSites from a provider of the API. Each get call creates a new
 * instance with whatever API the provider returns at that moment.
 */
package com.brinedor.zlive.data.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.ZLiveApi;

public final class FetchSites_Factory implements Factory<FetchSites> {
    private final Provider<ZLiveApi> apiProvider;

    public FetchSites_Factory(Provider<ZLiveApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static FetchSites_Factory create(
            Provider<ZLiveApi> apiProvider) {
        return new FetchSites_Factory(apiProvider);
    }

    /**
     * Builds directly from an API already in hand, without going through a provider.
     */
    public static FetchSites newInstance(ZLiveApi api) {
        return new FetchSites(api);
    }

    @Override
    public FetchSites get() {
        return new FetchSites(this.apiProvider.get());
    }
}
