/*
 * Builds RoomPresenter instances for Dagger from seven Providers, one for each constructor
 * argument. create wraps the providers in a factory. get pulls a value from each provider and
 * passes them to newInstance, which calls the RoomPresenter constructor with the arguments in a
 * fixed order.
 */
package com.brinedor.zlive.screen.room;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.android.NetStat;
import com.brinedor.zlive.data.AnchorRepository;
import com.brinedor.zlive.data.SiteManager;
import com.brinedor.zlive.data.VideoInfoLoader;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.widget.DanmuFilter;

public final class RoomPresenter_Factory implements Factory<RoomPresenter> {

  private final Provider<RoomScreen> viewProvider;

  private final Provider<VideoInfoLoader> preLoaderProvider;

  private final Provider<AnchorRepository> repositoryProvider;

  private final Provider<ZLiveApi> apiProvider;

  private final Provider<SiteManager> siteManagerProvider;

  private final Provider<NetStat> netStatProvider;

  private final Provider<DanmuFilter> danmuFilterProvider;

  /**
   * Only stores the providers; none of them is asked for a value until get runs.
   */
  public RoomPresenter_Factory(
      Provider<RoomScreen> viewProvider,
      Provider<VideoInfoLoader> preLoaderProvider,
      Provider<AnchorRepository> repositoryProvider,
      Provider<ZLiveApi> apiProvider,
      Provider<SiteManager> siteManagerProvider,
      Provider<NetStat> netStatProvider,
      Provider<DanmuFilter> danmuFilterProvider) {
    this.viewProvider = viewProvider;
    this.preLoaderProvider = preLoaderProvider;
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
    this.siteManagerProvider = siteManagerProvider;
    this.netStatProvider = netStatProvider;
    this.danmuFilterProvider = danmuFilterProvider;
  }

  /**
   * Each call asks every provider again and builds a new RoomPresenter. Whether two presenters
   * share a dependency therefore depends on the provider, not on this factory.
   */
  @Override
  public RoomPresenter get() {
    return newInstance(viewProvider.get(), preLoaderProvider.get(), repositoryProvider.get(), apiProvider.get(), siteManagerProvider.get(), netStatProvider.get(), danmuFilterProvider.get());
  }

  public static RoomPresenter_Factory create(
      Provider<RoomScreen> viewProvider,
      Provider<VideoInfoLoader> preLoaderProvider,
      Provider<AnchorRepository> repositoryProvider,
      Provider<ZLiveApi> apiProvider,
      Provider<SiteManager> siteManagerProvider,
      Provider<NetStat> netStatProvider,
      Provider<DanmuFilter> danmuFilterProvider) {
    return new RoomPresenter_Factory(viewProvider, preLoaderProvider, repositoryProvider, apiProvider, siteManagerProvider, netStatProvider, danmuFilterProvider);
  }

  /**
   * Takes values that are already resolved and passes them on by position, so this parameter order
   * must match the order of RoomPresenter's constructor parameters.
   */
  public static RoomPresenter newInstance(RoomScreen view, VideoInfoLoader preLoader,
      AnchorRepository repository, ZLiveApi api, SiteManager siteManager, NetStat netStat,
      DanmuFilter danmuFilter) {
    return new RoomPresenter(view, preLoader, repository, api, siteManager, netStat, danmuFilter);
  }
}
