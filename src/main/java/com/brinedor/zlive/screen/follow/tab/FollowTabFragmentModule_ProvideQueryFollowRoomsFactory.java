/*
 * Turns FollowTabFragmentModule.provideQueryFollowRooms into a Dagger Factory. The constructor
 * stores the module and two providers. get() resolves the repository and API, then routes through
 * the static provideQueryFollowRooms, so every path runs the null check.
 */
package com.brinedor.zlive.screen.follow.tab;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.AnchorRepository;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.usecase.QueryFollowRooms;

import dagger.internal.Preconditions;

public final class FollowTabFragmentModule_ProvideQueryFollowRoomsFactory
    implements Factory<QueryFollowRooms> {
  private final FollowTabFragmentModule module;

  private final Provider<AnchorRepository> repositoryProvider;

  private final Provider<ZLiveApi> apiProvider;

  public FollowTabFragmentModule_ProvideQueryFollowRoomsFactory(
      FollowTabFragmentModule module,
      Provider<AnchorRepository> repositoryProvider,
      Provider<ZLiveApi> apiProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public QueryFollowRooms get() {
    // Going through the static method, rather than calling the module directly, keeps the null
    // check on this path too.
    return provideQueryFollowRooms(module, repositoryProvider.get(), apiProvider.get());
  }

  public static FollowTabFragmentModule_ProvideQueryFollowRoomsFactory create(
      FollowTabFragmentModule module,
      Provider<AnchorRepository> repositoryProvider,
      Provider<ZLiveApi> apiProvider) {
    return new FollowTabFragmentModule_ProvideQueryFollowRoomsFactory(module, repositoryProvider, apiProvider);
  }

  public static QueryFollowRooms provideQueryFollowRooms(
      FollowTabFragmentModule module, AnchorRepository repository, ZLiveApi api) {
    QueryFollowRooms rooms = module.provideQueryFollowRooms(repository, api);
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing null on to QueryFollowRooms consumers.
    Preconditions.checkNotNull(rooms, "Cannot return null from a non-@Nullable @Provides method");
    return rooms;
  }
}
