/*
 * Dagger factory that builds RoomAnko from a RoomPresenter and a RoomScreen supplied by two
 * providers. get() reads both providers on every call and passes them to newInstance, so each call
 * returns a new RoomAnko; nothing is cached here.
 */
package com.brinedor.zlive.screen.room;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RoomAnko_Factory implements Factory<RoomAnko> {
  private final Provider<RoomPresenter> presenterProvider;

  private final Provider<RoomScreen> roomScreenProvider;

  public RoomAnko_Factory(
      Provider<RoomPresenter> presenterProvider,
      Provider<RoomScreen> roomScreenProvider) {
    this.presenterProvider = presenterProvider;
    this.roomScreenProvider = roomScreenProvider;
  }

  @Override
  public RoomAnko get() {
    return newInstance(presenterProvider.get(), roomScreenProvider.get());
  }

  public static RoomAnko_Factory create(Provider<RoomPresenter> presenterProvider,
      Provider<RoomScreen> roomScreenProvider) {
    return new RoomAnko_Factory(presenterProvider, roomScreenProvider);
  }

  /**
   * Static so code that already holds both values can construct RoomAnko without providers.
   */
  public static RoomAnko newInstance(RoomPresenter presenter, RoomScreen roomScreen) {
    return new RoomAnko(presenter, roomScreen);
  }
}
