/*
 * Builds a new CustomChannelPresenter on each get(). It resolves the screen, use case, video info
 * loader and channel from four providers in that order, then passes them to newInstance.
 * newInstance hands them straight to the presenter's constructor in the same order, with no null
 * check.
 */
package com.brinedor.zlive.screen.customchannel;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.VideoInfoLoader;
import com.brinedor.zlive.data.db.CustomChannel;
import com.brinedor.zlive.data.usecase.FetchRooms;

/**
 * Holds only the four providers; it keeps no presenter.
 */
public final class CustomChannelPresenter_Factory implements Factory<CustomChannelPresenter> {
  private final Provider<CustomChannelScreen> screenProvider;

  private final Provider<FetchRooms> usecaseProvider;

  private final Provider<VideoInfoLoader> preLoaderProvider;

  private final Provider<CustomChannel> channelProvider;

  public CustomChannelPresenter_Factory(Provider<CustomChannelScreen> screenProvider,
      Provider<FetchRooms> usecaseProvider, Provider<VideoInfoLoader> preLoaderProvider,
      Provider<CustomChannel> channelProvider) {
    this.screenProvider = screenProvider;
    this.usecaseProvider = usecaseProvider;
    this.preLoaderProvider = preLoaderProvider;
    this.channelProvider = channelProvider;
  }

  @Override
  public CustomChannelPresenter get() {
    // No instance is kept here: two calls give two presenters, each with freshly resolved
    // dependencies.
    return newInstance(screenProvider.get(), usecaseProvider.get(), preLoaderProvider.get(), channelProvider.get());
  }

  /**
   * Same as the constructor, with the argument order kept: screen, use case, loader, channel.
   */
  public static CustomChannelPresenter_Factory create(Provider<CustomChannelScreen> screenProvider,
      Provider<FetchRooms> usecaseProvider, Provider<VideoInfoLoader> preLoaderProvider,
      Provider<CustomChannel> channelProvider) {
    return new CustomChannelPresenter_Factory(screenProvider, usecaseProvider, preLoaderProvider, channelProvider);
  }

  /**
   * Lets a caller build a presenter from values it already holds, without going through the
   * providers.
   */
  public static CustomChannelPresenter newInstance(CustomChannelScreen screen, FetchRooms usecase,
      VideoInfoLoader preLoader, CustomChannel channel) {
    return new CustomChannelPresenter(screen, usecase, preLoader, channel);
  }
}
