/*
 * Dagger factory that builds FetchBlockedSites through the module's provideUsecase. get() takes a
 * SiteManager and a ZLiveApi from their providers and passes both to the static provideUsecase,
 * which calls the module and checks the result for null. The module constructs a new
 * FetchBlockedSites on each call, and this class stores none, so every get() yields a fresh use
 * case unless the factory is wrapped in a caching provider.
 */
package com.brinedor.zlive.screen.blocked.site;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.SiteManager;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.usecase.FetchBlockedSites;

import dagger.android.O000000o;

/**
 * A {@link Factory} for
 * {@link BlockedSiteFragmentModule#provideUsecase(SiteManager, ZLiveApi)}.
 */
public final class BlockedSiteFragmentModule_ProvideUsecaseFactory implements Factory<FetchBlockedSites> {
  private final BlockedSiteFragmentModule module;

  private final Provider<SiteManager> siteManagerProvider;

  private final Provider<ZLiveApi> apiProvider;

  public BlockedSiteFragmentModule_ProvideUsecaseFactory(BlockedSiteFragmentModule module,
      Provider<SiteManager> siteManagerProvider, Provider<ZLiveApi> apiProvider) {
    this.module = module;
    this.siteManagerProvider = siteManagerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public FetchBlockedSites get() {
    // Both providers are read anew on each get(), the site manager first and then the API.
    return provideUsecase(module, siteManagerProvider.get(), apiProvider.get());
  }

  public static BlockedSiteFragmentModule_ProvideUsecaseFactory create(
      BlockedSiteFragmentModule module, Provider<SiteManager> siteManagerProvider,
      Provider<ZLiveApi> apiProvider) {
    return new BlockedSiteFragmentModule_ProvideUsecaseFactory(module, siteManagerProvider, apiProvider);
  }

  public static FetchBlockedSites provideUsecase(BlockedSiteFragmentModule module,
      SiteManager siteManager, ZLiveApi api) {
    FetchBlockedSites sites = module.provideUsecase(siteManager, api);
    O000000o.checkNotNull(sites, "Cannot return null from a non-@Nullable @Provides method");
    return sites;
  }
}
