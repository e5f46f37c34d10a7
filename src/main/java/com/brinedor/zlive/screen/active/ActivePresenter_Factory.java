/*
 * Dagger factory that constructs a new ActivePresenter from the screen and API providers on each
 * get(). newInstance builds one from values given directly.
 */
package com.brinedor.zlive.screen.active;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.ZLiveApi;

public final class ActivePresenter_Factory implements Factory<ActivePresenter> {
  private final Provider<ActiveScreen> screenProvider;

  private final Provider<ZLiveApi> apiProvider;

  public ActivePresenter_Factory(Provider<ActiveScreen> screenProvider,
      Provider<ZLiveApi> apiProvider) {
    this.screenProvider = screenProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ActivePresenter get() {
    // Both providers are queried and a new presenter is built on every call, so any reuse has to
    // come from outside this class.
    return new ActivePresenter(screenProvider.get(), apiProvider.get());
  }

  public static ActivePresenter_Factory create(Provider<ActiveScreen> screenProvider,
      Provider<ZLiveApi> apiProvider) {
    return new ActivePresenter_Factory(screenProvider, apiProvider);
  }

  public static ActivePresenter newInstance(ActiveScreen screen, ZLiveApi api) {
    return new ActivePresenter(screen, api);
  }
}
