/*
 * Dagger factory that builds a VideoInfoLoader from a SiteManager provider and a NetStat provider.
 */
package com.brinedor.zlive.data;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.android.NetStat;

public final class VideoInfoLoader_Factory implements Factory<VideoInfoLoader> {
  private final Provider<SiteManager> managerProvider;

  private final Provider<NetStat> netProvider;

  public VideoInfoLoader_Factory(Provider<SiteManager> managerProvider,
      Provider<NetStat> netProvider) {
    this.managerProvider = managerProvider;
    this.netProvider = netProvider;
  }

  @Override
  public VideoInfoLoader get() {
    // Both providers are queried on every get(), so each call constructs a new VideoInfoLoader
    // around whatever instances they return.
    return newInstance(managerProvider.get(), netProvider.get());
  }

  public static VideoInfoLoader_Factory create(Provider<SiteManager> managerProvider,
      Provider<NetStat> netProvider) {
    return new VideoInfoLoader_Factory(managerProvider, netProvider);
  }

  /**
   * Direct construction used by get() and open to callers holding both dependencies.
   */
  public static VideoInfoLoader newInstance(SiteManager manager, NetStat netStat) {
    return new VideoInfoLoader(manager, netStat);
  }
}
