/*
 * Dagger factory that builds a SearchPresenter from five providers. get() asks each provider for a
 * value in the constructor's parameter order and passes the values straight in, while create only
 * stores the providers and newInstance takes ready values without any provider.
 */
package com.brinedor.zlive.screen.search;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.SearchRepository;
import com.brinedor.zlive.data.VideoInfoLoader;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.usecase.SearchRoom;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<SearchScreen> screenProvider;

  private final Provider<SearchRoom> searchRoomProvider;

  private final Provider<ZLiveApi> apiProvider;

  private final Provider<SearchRepository> searchRepoProvider;

  private final Provider<VideoInfoLoader> preLoaderProvider;

  public SearchPresenter_Factory(Provider<SearchScreen> screenProvider,
      Provider<SearchRoom> searchRoomProvider, Provider<ZLiveApi> apiProvider,
      Provider<SearchRepository> searchRepoProvider, Provider<VideoInfoLoader> preLoaderProvider) {
    this.screenProvider = screenProvider;
    this.searchRoomProvider = searchRoomProvider;
    this.apiProvider = apiProvider;
    this.searchRepoProvider = searchRepoProvider;
    this.preLoaderProvider = preLoaderProvider;
  }

  @Override
  public SearchPresenter get() {
    // Nothing is cached here: two get() calls build two presenters, sharing objects only if the
    // providers themselves return shared ones.
    return new SearchPresenter(screenProvider.get(), searchRoomProvider.get(), apiProvider.get(), searchRepoProvider.get(), preLoaderProvider.get());
  }

  public static SearchPresenter_Factory create(Provider<SearchScreen> screenProvider,
      Provider<SearchRoom> searchRoomProvider, Provider<ZLiveApi> apiProvider,
      Provider<SearchRepository> searchRepoProvider, Provider<VideoInfoLoader> preLoaderProvider) {
    return new SearchPresenter_Factory(screenProvider, searchRoomProvider, apiProvider, searchRepoProvider, preLoaderProvider);
  }

  /**
   * For callers that already hold the five dependencies; the arguments reach the constructor
   * unchanged.
   */
  public static SearchPresenter newInstance(SearchScreen screen, SearchRoom searchRoom,
      ZLiveApi api, SearchRepository searchRepo, VideoInfoLoader preLoader) {
    return new SearchPresenter(screen, searchRoom, api, searchRepo, preLoader);
  }
}
