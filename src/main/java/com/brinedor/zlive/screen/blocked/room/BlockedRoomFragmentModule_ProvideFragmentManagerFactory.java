/*
 * Wraps BlockedRoomFragmentModule.provideFragmentManager as a Factory. get takes the fragment from
 * its provider and passes it, with the module, to the static provideFragmentManager, which callers
 * can also use directly without a factory instance. The result goes through O000000o.checkNotNull
 * with a message saying a non-@Nullable @Provides method may not return null.
 */
package com.brinedor.zlive.screen.blocked.room;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class BlockedRoomFragmentModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
  private final BlockedRoomFragmentModule module;

  private final Provider<BlockedRoomFragment> fragmentProvider;

  public BlockedRoomFragmentModule_ProvideFragmentManagerFactory(BlockedRoomFragmentModule module,
      Provider<BlockedRoomFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FragmentManager get() {
    // The provider is asked for the fragment on every call, so nothing is cached here.
    return provideFragmentManager(module, fragmentProvider.get());
  }

  public static BlockedRoomFragmentModule_ProvideFragmentManagerFactory create(BlockedRoomFragmentModule module,
      Provider<BlockedRoomFragment> fragmentProvider) {
    return new BlockedRoomFragmentModule_ProvideFragmentManagerFactory(module, fragmentProvider);
  }

  public static FragmentManager provideFragmentManager(BlockedRoomFragmentModule instance,
      BlockedRoomFragment fragment) {
    return O000000o.checkNotNull(instance.provideFragmentManager(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
