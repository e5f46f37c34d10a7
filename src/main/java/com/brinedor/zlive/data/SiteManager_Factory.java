/*
 * Dagger factory that builds a SiteManager from providers of ZLiveApi, Gson and LocalStorage.
 */
package com.brinedor.zlive.data;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SiteManager_Factory implements Factory<SiteManager> {
  private final Provider<ZLiveApi> apiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<LocalStorage> storageProvider;

  public SiteManager_Factory(Provider<ZLiveApi> apiProvider, Provider<Gson> gsonProvider,
      Provider<LocalStorage> storageProvider) {
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public SiteManager get() {
    // Each get() pulls a value from every provider and constructs a new SiteManager, so whether
    // the dependencies are shared depends on what the providers return.
    return newInstance(apiProvider.get(), gsonProvider.get(), storageProvider.get());
  }

  public static SiteManager_Factory create(Provider<ZLiveApi> apiProvider,
      Provider<Gson> gsonProvider, Provider<LocalStorage> storageProvider) {
    return new SiteManager_Factory(apiProvider, gsonProvider, storageProvider);
  }

  /**
   * Direct construction used by get() and open to callers that already hold all three
   * dependencies.
   */
  public static SiteManager newInstance(ZLiveApi api, Gson gson, LocalStorage storage) {
    return new SiteManager(api, gson, storage);
  }
}
