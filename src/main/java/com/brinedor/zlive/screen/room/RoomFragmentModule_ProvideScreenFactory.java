/*
 * Dagger factory around RoomFragmentModule.provideScreen, which hands back the RoomFragment as its
 * RoomScreen. Each get() reads the fragment provider and calls the static provideScreen. That
 * method passes the module's result through O000000o.checkNotNull, with the non-@Nullable
 * @Provides message, before returning it.
 */
package com.brinedor.zlive.screen.room;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class RoomFragmentModule_ProvideScreenFactory implements Factory<RoomScreen> {
  private final RoomFragmentModule module;

  private final Provider<RoomFragment> fragmentProvider;

  public RoomFragmentModule_ProvideScreenFactory(
      RoomFragmentModule module,
      Provider<RoomFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public RoomScreen get() {
    return provideScreen(module, fragmentProvider.get());
  }

  public static RoomFragmentModule_ProvideScreenFactory create(RoomFragmentModule module,
      Provider<RoomFragment> fragmentProvider) {
    return new RoomFragmentModule_ProvideScreenFactory(module, fragmentProvider);
  }

  public static RoomScreen provideScreen(RoomFragmentModule instance, RoomFragment fragment) {
    RoomScreen screen = instance.provideScreen(fragment);
    O000000o.checkNotNull(screen, "Cannot return null from a non-@Nullable @Provides method");
    return screen;
  }
}
