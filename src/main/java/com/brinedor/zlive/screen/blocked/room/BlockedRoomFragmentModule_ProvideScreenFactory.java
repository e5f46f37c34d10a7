/*
 * Wraps BlockedRoomFragmentModule.provideScreen as a Factory. get fetches the fragment from its
 * provider and hands it to the static provideScreen, which returns that fragment typed as
 * BlockedRoomScreen. The result is passed through O000000o.checkNotNull with a message about null
 * returns from @Provides methods.
 */
package com.brinedor.zlive.screen.blocked.room;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class BlockedRoomFragmentModule_ProvideScreenFactory implements Factory<BlockedRoomScreen> {
  private final BlockedRoomFragmentModule module;

  private final Provider<BlockedRoomFragment> fragmentProvider;

  public BlockedRoomFragmentModule_ProvideScreenFactory(BlockedRoomFragmentModule module,
      Provider<BlockedRoomFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BlockedRoomScreen get() {
    return provideScreen(module, fragmentProvider.get());
  }

  public static BlockedRoomFragmentModule_ProvideScreenFactory create(BlockedRoomFragmentModule module,
      Provider<BlockedRoomFragment> fragmentProvider) {
    return new BlockedRoomFragmentModule_ProvideScreenFactory(module, fragmentProvider);
  }

  public static BlockedRoomScreen provideScreen(BlockedRoomFragmentModule instance,
      BlockedRoomFragment fragment) {
    // With the module shown, the screen returned is the fragment object that was passed in.
    return O000000o.checkNotNull(instance.provideScreen(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
