/*
 * Dagger factory for ExplorePresenter that fetches the screen and SiteManager from their providers
 * on each get() and builds a new presenter.
 */
package com.brinedor.zlive.screen.explore;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.SiteManager;

public final class ExplorePresenter_Factory implements Factory<ExplorePresenter> {
   private final Provider<ExploreScreen> screenProvider;
   private final Provider<SiteManager> siteManagerProvider;

   public ExplorePresenter_Factory(Provider<ExploreScreen> screenProvider, Provider<SiteManager> siteManagerProvider) {
      this.screenProvider = screenProvider;
      this.siteManagerProvider = siteManagerProvider;
   }

   @Override
   public ExplorePresenter get() {
      // The screen provider is resolved first, then the site manager, and both go to newInstance.
      return newInstance((ExploreScreen)this.screenProvider.get(), (SiteManager)this.siteManagerProvider.get());
   }

   public static ExplorePresenter_Factory create(Provider<ExploreScreen> screenProvider, Provider<SiteManager> siteManagerProvider) {
      return new ExplorePresenter_Factory(screenProvider, siteManagerProvider);
   }

   /**
    * Creates a presenter from values that are already resolved, so callers can skip the providers.
    */
   public static ExplorePresenter newInstance(ExploreScreen screen, SiteManager siteManager) {
      return new ExplorePresenter(screen, siteManager);
   }
}
