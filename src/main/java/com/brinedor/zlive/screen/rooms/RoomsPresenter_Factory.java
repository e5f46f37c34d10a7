/*
 * Creates a new RoomsPresenter on each get call, pulling the screen, FetchRooms usecase,
 * VideoInfoLoader, Site and Channel from providers. newInstance holds the constructor call, so
 * other code can build a presenter from values it already has. Reuse within the scope is left to
 * whatever wraps this factory.
 */
package com.brinedor.zlive.screen.rooms;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.VideoInfoLoader;
import com.brinedor.zlive.data.model.Channel;
import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.data.usecase.FetchRooms;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoomsPresenter_Factory implements Factory<RoomsPresenter> {
  private final Provider<RoomsScreen> screenProvider;

  private final Provider<FetchRooms> usecaseProvider;

  private final Provider<VideoInfoLoader> preLoaderProvider;

  private final Provider<Site> siteProvider;

  private final Provider<Channel> channelProvider;

  public RoomsPresenter_Factory(Provider<RoomsScreen> screenProvider,
      Provider<FetchRooms> usecaseProvider, Provider<VideoInfoLoader> preLoaderProvider,
      Provider<Site> siteProvider, Provider<Channel> channelProvider) {
    this.screenProvider = screenProvider;
    this.usecaseProvider = usecaseProvider;
    this.preLoaderProvider = preLoaderProvider;
    this.siteProvider = siteProvider;
    this.channelProvider = channelProvider;
  }

  @Override
  public RoomsPresenter get() {
    // Providers are called in the RoomsPresenter constructor's order, usecase before preLoader,
    // which is not the order RoomListPresenter's constructor uses.
    return newInstance(screenProvider.get(), usecaseProvider.get(), preLoaderProvider.get(), siteProvider.get(), channelProvider.get());
  }

  public static RoomsPresenter_Factory create(Provider<RoomsScreen> screenProvider,
      Provider<FetchRooms> usecaseProvider, Provider<VideoInfoLoader> preLoaderProvider,
      Provider<Site> siteProvider, Provider<Channel> channelProvider) {
    return new RoomsPresenter_Factory(screenProvider, usecaseProvider, preLoaderProvider, siteProvider, channelProvider);
  }

  // Site and Channel pass through unchecked and may be null.
  public static RoomsPresenter newInstance(RoomsScreen screen, FetchRooms usecase,
      VideoInfoLoader preLoader, Site site, Channel channel) {
    return new RoomsPresenter(screen, usecase, preLoader, site, channel);
  }
}
