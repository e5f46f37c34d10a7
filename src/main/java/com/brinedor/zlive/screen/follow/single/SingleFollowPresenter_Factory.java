/*
 * Builds SingleFollowPresenter objects for Dagger from three providers: one for the screen, one
 * for the follow-room query and one for the anchor repository. The constructor only stores the
 * providers, and nothing is resolved until get() is called. create() is the static way to wrap a
 * set of providers. newInstance() skips providers entirely and calls the presenter constructor
 * with dependencies the caller has already built.
 */
package com.brinedor.zlive.screen.follow.single;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.AnchorRepository;
import com.brinedor.zlive.data.usecase.QueryFollowRooms;

public final class SingleFollowPresenter_Factory implements Factory<SingleFollowPresenter> {
  private final Provider<SingleFollowScreen> screenProvider;

  private final Provider<QueryFollowRooms> queryFollowRoomsProvider;

  private final Provider<AnchorRepository> repositoryProvider;

  public SingleFollowPresenter_Factory(Provider<SingleFollowScreen> screenProvider,
      Provider<QueryFollowRooms> queryFollowRoomsProvider,
      Provider<AnchorRepository> repositoryProvider) {
    this.screenProvider = screenProvider;
    this.queryFollowRoomsProvider = queryFollowRoomsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SingleFollowPresenter get() {
    // Every call asks each provider again, so whether two presenters share a screen, query or
    // repository depends on the providers passed in, not on this factory.
    return new SingleFollowPresenter(
        screenProvider.get(), queryFollowRoomsProvider.get(), repositoryProvider.get());
  }

  public static SingleFollowPresenter_Factory create(
      Provider<SingleFollowScreen> screenProvider,
      Provider<QueryFollowRooms> queryFollowRoomsProvider,
      Provider<AnchorRepository> repositoryProvider) {
    return new SingleFollowPresenter_Factory(screenProvider, queryFollowRoomsProvider, repositoryProvider);
  }

  /** Proxies {@link SingleFollowPresenter#SingleFollowPresenter(SingleFollowScreen, QueryFollowRooms, AnchorRepository)}. */
  public static SingleFollowPresenter newInstance(
      SingleFollowScreen screen,
      QueryFollowRooms queryFollowRooms,
      AnchorRepository repository) {
    // No provider is involved here, so the caller owns the lifetime of all three arguments.
    return new SingleFollowPresenter(screen, queryFollowRooms, repository);
  }
}
