/*
 * Dagger Factory for the FetchRooms use case. Each get() resolves the api and the channel from
 * their providers and passes them to the static providePageUsecase. That method has the module
 * build FetchRooms from the channel's name and site id, and throws NullPointerException if the
 * module returns null.
 */
package com.brinedor.zlive.screen.customchannel;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.db.CustomChannel;
import com.brinedor.zlive.data.usecase.FetchRooms;

import dagger.internal.Preconditions;

/**
 * Supplies the FetchRooms use case filtered by the fragment's custom channel.
 */
public final class CustomChannelFragmentModule_ProvidePageUsecaseFactory implements Factory<FetchRooms> {
  private final CustomChannelFragmentModule module;

  private final Provider<ZLiveApi> apiProvider;

  private final Provider<CustomChannel> channelProvider;

  public CustomChannelFragmentModule_ProvidePageUsecaseFactory(CustomChannelFragmentModule module,
      Provider<ZLiveApi> apiProvider, Provider<CustomChannel> channelProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.channelProvider = channelProvider;
  }

  public static CustomChannelFragmentModule_ProvidePageUsecaseFactory create(CustomChannelFragmentModule module,
      Provider<ZLiveApi> apiProvider, Provider<CustomChannel> channelProvider) {
    return new CustomChannelFragmentModule_ProvidePageUsecaseFactory(module, apiProvider, channelProvider);
  }

  @Override
  public FetchRooms get() {
    // Java evaluates arguments from left to right, so the api provider is asked before the channel
    // provider on each call.
    return providePageUsecase(module, apiProvider.get(), channelProvider.get());
  }

  /**
   * Static form for callers that already hold the api and the channel.
   */
  public static FetchRooms providePageUsecase(CustomChannelFragmentModule instance, ZLiveApi api,
      CustomChannel channel) {
    return Preconditions.checkNotNull(instance.providePageUsecase(api, channel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
