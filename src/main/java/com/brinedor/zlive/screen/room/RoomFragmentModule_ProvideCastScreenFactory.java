/*
 * Dagger factory around RoomFragmentModule.provideCastScreen. Each get() takes a RoomFragment from
 * its provider and passes it, with the module, to the static provideCastScreen. That method calls
 * the module method and passes the result through O000000o.checkNotNull, with a message about
 * non-@Nullable @Provides methods, before returning it. Nothing is cached here, so every get()
 * repeats the module's tag lookup.
 */
package com.brinedor.zlive.screen.room;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.screen.cast.CastScreen;

import dagger.android.O000000o;

public final class RoomFragmentModule_ProvideCastScreenFactory implements Factory<CastScreen> {
  private final RoomFragmentModule module;

  private final Provider<RoomFragment> fragmentProvider;

  public RoomFragmentModule_ProvideCastScreenFactory(
      RoomFragmentModule module,
      Provider<RoomFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CastScreen get() {
    return provideCastScreen(module, fragmentProvider.get());
  }

  public static RoomFragmentModule_ProvideCastScreenFactory create(
      RoomFragmentModule module,
      Provider<RoomFragment> fragmentProvider) {
    return new RoomFragmentModule_ProvideCastScreenFactory(module, fragmentProvider);
  }

  public static CastScreen provideCastScreen(RoomFragmentModule instance, RoomFragment fragment) {
    CastScreen screen = instance.provideCastScreen(fragment);
    O000000o.checkNotNull(screen, "Cannot return null from a non-@Nullable @Provides method");
    return screen;
  }
}
