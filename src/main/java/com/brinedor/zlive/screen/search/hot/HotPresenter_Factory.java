/*
 * Builds HotPresenter instances from a HotScreen provider; get() creates a new presenter with a
 * freshly fetched screen on every call.
 */
package com.brinedor.zlive.screen.search.hot;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HotPresenter_Factory implements Factory<HotPresenter> {
  private final Provider<HotScreen> screenProvider;

  public HotPresenter_Factory(Provider<HotScreen> screenProvider) {
    this.screenProvider = screenProvider;
  }

  @Override
  public HotPresenter get() {
    return newInstance(screenProvider.get());
  }

  public static HotPresenter_Factory create(Provider<HotScreen> screenProvider) {
    return new HotPresenter_Factory(screenProvider);
  }

  /**
   * Static construction path for callers that already hold a screen.
   */
  public static HotPresenter newInstance(HotScreen screen) {
    return new HotPresenter(screen);
  }
}
