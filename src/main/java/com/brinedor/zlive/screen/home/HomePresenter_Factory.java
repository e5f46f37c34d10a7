/*
 * Builds HomePresenter instances from three Providers. get pulls a fresh value from each provider
 * on every call and passes them to the constructor in the order screen, fetch use case,
 * repository. create only stores the providers, while newInstance takes ready values and skips
 * providers entirely.
 */
package com.brinedor.zlive.screen.home;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.ChannelRepository;
import com.brinedor.zlive.data.usecase.FetchCustomChannels;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<HomeScreen> viewProvider;

  private final Provider<FetchCustomChannels> fetchChannelsProvider;

  private final Provider<ChannelRepository> repositoryProvider;

  public HomePresenter_Factory(Provider<HomeScreen> viewProvider,
      Provider<FetchCustomChannels> fetchChannelsProvider,
      Provider<ChannelRepository> repositoryProvider) {
    this.viewProvider = viewProvider;
    this.fetchChannelsProvider = fetchChannelsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * No instance is kept, so each call constructs a new presenter.
   */
  @Override
  public HomePresenter get() {
    return new HomePresenter(
        viewProvider.get(), fetchChannelsProvider.get(), repositoryProvider.get());
  }

  public static HomePresenter_Factory create(Provider<HomeScreen> viewProvider,
      Provider<FetchCustomChannels> fetchChannelsProvider,
      Provider<ChannelRepository> repositoryProvider) {
    return new HomePresenter_Factory(viewProvider, fetchChannelsProvider, repositoryProvider);
  }

  public static HomePresenter newInstance(HomeScreen view, FetchCustomChannels fetchChannels,
      ChannelRepository repository) {
    return new HomePresenter(view, fetchChannels, repository);
  }
}
