/*
 * Builds a CastPresenter from the CastScreen and SiteManager supplied by two providers. Each get
 * call asks both providers and constructs a new presenter through newInstance, so scoping, if any,
 * comes from the providers rather than from this factory.
 */
package com.brinedor.zlive.screen.cast;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.SiteManager;

public final class CastPresenter_Factory implements Factory<CastPresenter> {
  private final Provider<CastScreen> screenProvider;

  private final Provider<SiteManager> siteManagerProvider;

  public CastPresenter_Factory(Provider<CastScreen> screenProvider,
      Provider<SiteManager> siteManagerProvider) {
    this.screenProvider = screenProvider;
    this.siteManagerProvider = siteManagerProvider;
  }

  public static CastPresenter_Factory create(Provider<CastScreen> screenProvider,
      Provider<SiteManager> siteManagerProvider) {
    return new CastPresenter_Factory(screenProvider, siteManagerProvider);
  }

  public static CastPresenter newInstance(CastScreen screen, SiteManager siteManager) {
    return new CastPresenter(screen, siteManager);
  }

  @Override
  public CastPresenter get() {
    return newInstance(screenProvider.get(), siteManagerProvider.get());
  }
}
