/*
 * A Factory for BlockedChannelPresenter. get() asks the screen and use case providers for fresh
 * values each time and passes them to newInstance, which calls the constructor. Wired through
 * BlockedChannelFragmentModule, the screen is the fragment and the use case is a
 * ListBlockedChannel.
 */
package com.brinedor.zlive.screen.blocked.channel;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.PageUsecase;
import com.brinedor.zlive.data.model.Channel;

public final class BlockedChannelPresenter_Factory implements Factory<BlockedChannelPresenter> {
  private final Provider<BlockedChannelScreen> screenProvider;

  private final Provider<PageUsecase<Channel>> usecaseProvider;

  public BlockedChannelPresenter_Factory(Provider<BlockedChannelScreen> screenProvider,
      Provider<PageUsecase<Channel>> usecaseProvider) {
    this.screenProvider = screenProvider;
    this.usecaseProvider = usecaseProvider;
  }

  @Override
  public BlockedChannelPresenter get() {
    return newInstance(screenProvider.get(), usecaseProvider.get());
  }

  public static BlockedChannelPresenter_Factory create(Provider<BlockedChannelScreen> screenProvider,
      Provider<PageUsecase<Channel>> usecaseProvider) {
    return new BlockedChannelPresenter_Factory(screenProvider, usecaseProvider);
  }

  public static BlockedChannelPresenter newInstance(BlockedChannelScreen screen,
      PageUsecase<Channel> usecase) {
    return new BlockedChannelPresenter(screen, usecase);
  }
}
