/*
 * Produces QueryFollowRooms through SingleFollowFragmentModule. get pulls a repository and an API
 * from their providers and passes them to the module. The static provideQueryFollowRooms passes
 * the module's result through O000000o.checkNotNull with a message about null returns. Each get
 * call asks both providers again, and the module builds a new QueryFollowRooms every time.
 */
package com.brinedor.zlive.screen.follow.single;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.AnchorRepository;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.usecase.QueryFollowRooms;

import dagger.android.O000000o;

public final class SingleFollowFragmentModule_ProvideQueryFollowRoomsFactory implements Factory<QueryFollowRooms>  
{
  private final SingleFollowFragmentModule module;

  private final Provider<AnchorRepository> repositoryProvider;

  private final Provider<ZLiveApi> apiProvider;

  public SingleFollowFragmentModule_ProvideQueryFollowRoomsFactory(SingleFollowFragmentModule module,
      Provider<AnchorRepository> repositoryProvider, Provider<ZLiveApi> apiProvider) {

    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public QueryFollowRooms get() {
    // The repository provider is read before the API provider, matching the module method's
    // parameter order.
    return provideQueryFollowRooms(module, repositoryProvider.get(), apiProvider.get());
  }

  public static SingleFollowFragmentModule_ProvideQueryFollowRoomsFactory create(
      SingleFollowFragmentModule module, Provider<AnchorRepository> repositoryProvider,
      Provider<ZLiveApi> apiProvider) {
    return new SingleFollowFragmentModule_ProvideQueryFollowRoomsFactory(module, repositoryProvider, apiProvider);
  }

  public static QueryFollowRooms provideQueryFollowRooms(SingleFollowFragmentModule module,
      AnchorRepository repository, ZLiveApi api) {
    return O000000o.checkNotNull(module.provideQueryFollowRooms(repository, api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
