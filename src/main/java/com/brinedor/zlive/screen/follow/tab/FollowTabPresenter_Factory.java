/*
 * Builds FollowTabPresenter objects for Dagger from providers of the video-info loader, the screen
 * and the follow-room query. The constructor stores the providers. get() resolves all three on
 * each call and passes them to the presenter constructor. create() wraps a set of providers in a
 * factory. newInstance() skips providers and calls the constructor with dependencies the caller
 * has already built.
 */
package com.brinedor.zlive.screen.follow.tab;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.VideoInfoLoader;
import com.brinedor.zlive.data.usecase.QueryFollowRooms;

public final class FollowTabPresenter_Factory implements Factory<FollowTabPresenter> {
  private final Provider<VideoInfoLoader> loaderProvider;

  private final Provider<FollowTabScreen> screenProvider;

  private final Provider<QueryFollowRooms> queryFollowRoomsProvider;

  public FollowTabPresenter_Factory(
      Provider<VideoInfoLoader> loaderProvider,
      Provider<FollowTabScreen> screenProvider,
      Provider<QueryFollowRooms> queryFollowRoomsProvider) {
    this.loaderProvider = loaderProvider;
    this.screenProvider = screenProvider;
    this.queryFollowRoomsProvider = queryFollowRoomsProvider;
  }

  @Override
  public FollowTabPresenter get() {
    // Argument order follows the presenter constructor: loader, screen, query.
    return new FollowTabPresenter(
        loaderProvider.get(), screenProvider.get(), queryFollowRoomsProvider.get());
  }

  public static FollowTabPresenter_Factory create(
      Provider<VideoInfoLoader> loaderProvider,
      Provider<FollowTabScreen> screenProvider,
      Provider<QueryFollowRooms> queryFollowRoomsProvider) {
    return new FollowTabPresenter_Factory(loaderProvider, screenProvider, queryFollowRoomsProvider);
  }

  /** Proxies {@link FollowTabPresenter#FollowTabPresenter(VideoInfoLoader, FollowTabScreen, QueryFollowRooms)}. */
  public static FollowTabPresenter newInstance(
      VideoInfoLoader loader, FollowTabScreen screen, QueryFollowRooms queryFollowRooms) {
    return new FollowTabPresenter(loader, screen, queryFollowRooms);
  }
}
