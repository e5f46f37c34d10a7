/*
 * Creates AssistBinder instances for Dagger from a service provider and a SiteManager provider.
 */
package com.brinedor.zlive.screen.assist;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.SiteManager;

public final class AssistBinder_Factory implements Factory<AssistBinder> {
  private final Provider<AssistService> serviceProvider;
  private final Provider<SiteManager> siteManagerProvider;

  public AssistBinder_Factory(
      Provider<AssistService> serviceProvider, Provider<SiteManager> siteManagerProvider) {
    this.serviceProvider = serviceProvider;
    this.siteManagerProvider = siteManagerProvider;
  }

  @Override
  public AssistBinder get() {
    // Every call builds a new AssistBinder and asks both providers again, since this class keeps
    // no instance.
    return new AssistBinder(serviceProvider.get(), siteManagerProvider.get());
  }

  public static AssistBinder_Factory create(
      Provider<AssistService> serviceProvider, Provider<SiteManager> siteManagerProvider) {
    return new AssistBinder_Factory(serviceProvider, siteManagerProvider);
  }

  /**
   * Builds an AssistBinder directly from ready values, without going through any provider.
   */
  public static AssistBinder newInstance(AssistService service, SiteManager siteManager) {
    return new AssistBinder(service, siteManager);
  }
}
