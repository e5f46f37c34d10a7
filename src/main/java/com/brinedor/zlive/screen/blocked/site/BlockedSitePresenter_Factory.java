/*
 * Dagger factory for BlockedSitePresenter. get() reads the screen, the FetchBlockedSites use case
 * and the ZLiveApi from their providers and passes them to newInstance, which calls the
 * constructor. No instance is kept here, so each get() builds a new presenter, and sharing one per
 * fragment depends on how the provider is wrapped.
 */
package com.brinedor.zlive.screen.blocked.site;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.usecase.FetchBlockedSites;

public final class BlockedSitePresenter_Factory implements Factory<BlockedSitePresenter> {
  private final Provider<BlockedSiteScreen> screenProvider;

  private final Provider<FetchBlockedSites> usecaseProvider;

  private final Provider<ZLiveApi> apiProvider;

  public BlockedSitePresenter_Factory(Provider<BlockedSiteScreen> screenProvider,
      Provider<FetchBlockedSites> usecaseProvider, Provider<ZLiveApi> apiProvider) {
    this.screenProvider = screenProvider;
    this.usecaseProvider = usecaseProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public BlockedSitePresenter get() {
    return newInstance(screenProvider.get(), usecaseProvider.get(), apiProvider.get());
  }

  public static BlockedSitePresenter_Factory create(Provider<BlockedSiteScreen> screenProvider,
      Provider<FetchBlockedSites> usecaseProvider, Provider<ZLiveApi> apiProvider) {
    return new BlockedSitePresenter_Factory(screenProvider, usecaseProvider, apiProvider);
  }

  /**
   * Lets callers that already hold the three values build a presenter without going through
   * providers.
   */
  public static BlockedSitePresenter newInstance(BlockedSiteScreen screen,
      FetchBlockedSites usecase, ZLiveApi api) {
    return new BlockedSitePresenter(screen, usecase, api);
  }
}
