/*
 * Builds the FetchRooms paging usecase for the rooms screen. It pulls the api, site and channel
 * from their providers and passes them to RoomsFragmentModule.providePageUsecase. Unlike the Site
 * and Channel factories, it passes the result to O000000o.checkNotNull, with a message about
 * non-@Nullable @Provides methods, before returning it.
 */
package com.brinedor.zlive.screen.rooms;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Channel;
import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.data.usecase.FetchRooms;

import dagger.android.O000000o;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoomsFragmentModule_ProvidePageUsecaseFactory implements Factory<FetchRooms> {
  private final RoomsFragmentModule module;

  private final Provider<ZLiveApi> apiProvider;

  private final Provider<Site> siteProvider;

  private final Provider<Channel> channelProvider;

  public RoomsFragmentModule_ProvidePageUsecaseFactory(RoomsFragmentModule module,
      Provider<ZLiveApi> apiProvider, Provider<Site> siteProvider,
      Provider<Channel> channelProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.siteProvider = siteProvider;
    this.channelProvider = channelProvider;
  }

  public static RoomsFragmentModule_ProvidePageUsecaseFactory create(RoomsFragmentModule module,
      Provider<ZLiveApi> apiProvider, Provider<Site> siteProvider,
      Provider<Channel> channelProvider) {
    return new RoomsFragmentModule_ProvidePageUsecaseFactory(module, apiProvider, siteProvider, channelProvider);
  }

  // Calls the providers in the order api, site, channel, then goes through the static method, so
  // both paths share the same check.
  @Override
  public FetchRooms get() {
    return providePageUsecase(module, apiProvider.get(), siteProvider.get(), channelProvider.get());
  }

  // Site and channel may arrive as null; only the built FetchRooms is handed to the check.
  public static FetchRooms providePageUsecase(RoomsFragmentModule instance, ZLiveApi api,
      Site site, Channel channel) {
    FetchRooms result = instance.providePageUsecase(api, site, channel);
    O000000o.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
