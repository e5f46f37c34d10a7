/*
 * Dagger Factory that builds a new ChannelsPresenter on each get() from the screen and
 * FetchChannels providers. newInstance is the direct constructor path that get() goes through.
 */
package com.brinedor.zlive.screen.explore.channels;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.usecase.FetchChannels;

public final class ChannelsPresenter_Factory implements Factory<ChannelsPresenter> {
  private final Provider<ChannelsScreen> viewProvider;

  private final Provider<FetchChannels> usecaseProvider;

  public ChannelsPresenter_Factory(Provider<ChannelsScreen> viewProvider, Provider<FetchChannels> usecaseProvider) {
    this.viewProvider = viewProvider;
    this.usecaseProvider = usecaseProvider;
  }

  @Override
  public ChannelsPresenter get() {
    return newInstance(viewProvider.get(), usecaseProvider.get());
  }

  public static ChannelsPresenter_Factory create(Provider<ChannelsScreen> viewProvider, Provider<FetchChannels> usecaseProvider) {
    return new ChannelsPresenter_Factory(viewProvider, usecaseProvider);
  }

  /**
   * Calls the constructor directly, so any caching must come from the caller.
   */
  public static ChannelsPresenter newInstance(ChannelsScreen view, FetchChannels usecase) {
    return new ChannelsPresenter(view, usecase);
  }
}
