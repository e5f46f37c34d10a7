/*
 * Dagger Factory for FetchChannels. Each get() reads an API and a Site from its providers, calls
 * ChannelsFragmentModule.providePageUsecase, and passes the result through O000000o.checkNotNull
 * with a message that a non-@Nullable @Provides method cannot return null. The static create
 * builds the factory, and the static providePageUsecase runs the provision without a factory
 * instance.
 */
package com.brinedor.zlive.screen.explore.channels;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.data.usecase.FetchChannels;

import dagger.android.O000000o;

public final class ChannelsFragmentModule_ProvidePageUsecaseFactory implements Factory<FetchChannels> {
  private final ChannelsFragmentModule module;

  private final Provider<ZLiveApi> apiProvider;

  private final Provider<Site> siteProvider;

  public ChannelsFragmentModule_ProvidePageUsecaseFactory(ChannelsFragmentModule module, Provider<ZLiveApi> apiProvider, Provider<Site> siteProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.siteProvider = siteProvider;
  }

  @Override
  public FetchChannels get() {
    // Both providers are asked on each call; the Site may be null when the fragment lacks
    // ARG_SITE, and it goes on into FetchChannels as is.
    return providePageUsecase(module, apiProvider.get(), siteProvider.get());
  }

  public static ChannelsFragmentModule_ProvidePageUsecaseFactory create(ChannelsFragmentModule module, Provider<ZLiveApi> apiProvider, Provider<Site> siteProvider) {
    return new ChannelsFragmentModule_ProvidePageUsecaseFactory(module, apiProvider, siteProvider);
  }

  public static FetchChannels providePageUsecase(ChannelsFragmentModule instance, ZLiveApi api, Site site) {
    // Only the returned use case goes through the null check; a null site argument is passed
    // through unchecked.
    return O000000o.checkNotNull(instance.providePageUsecase(api, site), "Cannot return null from a non-@Nullable @Provides method");
  }
}
