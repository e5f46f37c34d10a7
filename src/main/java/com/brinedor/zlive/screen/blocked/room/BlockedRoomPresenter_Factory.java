/*
 * Factory that builds a BlockedRoomPresenter from providers of the loader, screen and use case.
 * get draws a value from each provider and calls newInstance, so every call to get makes a new
 * presenter. create builds the factory itself, and newInstance lets callers construct the
 * presenter from values they already hold.
 */
package com.brinedor.zlive.screen.blocked.room;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.VideoInfoLoader;
import com.brinedor.zlive.data.usecase.ListBlockedRoom;

public final class BlockedRoomPresenter_Factory implements Factory<BlockedRoomPresenter> {
  private final Provider<VideoInfoLoader> loaderProvider;

  private final Provider<BlockedRoomScreen> screenProvider;

  private final Provider<ListBlockedRoom> usecaseProvider;

  public BlockedRoomPresenter_Factory(Provider<VideoInfoLoader> loaderProvider,
      Provider<BlockedRoomScreen> screenProvider, Provider<ListBlockedRoom> usecaseProvider) {
    this.loaderProvider = loaderProvider;
    this.screenProvider = screenProvider;
    this.usecaseProvider = usecaseProvider;
  }

  @Override
  public BlockedRoomPresenter get() {
    // The arguments are passed in the order the presenter's constructor expects: loader, screen,
    // use case.
    return newInstance(loaderProvider.get(), screenProvider.get(), usecaseProvider.get());
  }

  public static BlockedRoomPresenter_Factory create(Provider<VideoInfoLoader> loaderProvider,
      Provider<BlockedRoomScreen> screenProvider, Provider<ListBlockedRoom> usecaseProvider) {
    return new BlockedRoomPresenter_Factory(loaderProvider, screenProvider, usecaseProvider);
  }

  public static BlockedRoomPresenter newInstance(VideoInfoLoader loader, BlockedRoomScreen screen,
      ListBlockedRoom usecase) {
    return new BlockedRoomPresenter(loader, screen, usecase);
  }
}
