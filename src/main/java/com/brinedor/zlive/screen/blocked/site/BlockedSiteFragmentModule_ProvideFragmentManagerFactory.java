/*
 * Dagger factory that produces a FragmentManager by asking the module's provideFragmentManager for
 * the child manager of a BlockedRoomFragment. get() pulls the fragment from its provider on every
 * call and keeps no result, so caching is left to whoever wraps this factory. The static create
 * builds the factory, and the static provideFragmentManager makes the module call and runs the
 * null check.
 */
package com.brinedor.zlive.screen.blocked.site;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.screen.blocked.room.BlockedRoomFragment;

import dagger.android.O000000o;

public final class BlockedSiteFragmentModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
  private final BlockedSiteFragmentModule module;

  private final Provider<BlockedRoomFragment> fragmentProvider;

  public BlockedSiteFragmentModule_ProvideFragmentManagerFactory(BlockedSiteFragmentModule module,
      Provider<BlockedRoomFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager(module, fragmentProvider.get());
  }

  public static BlockedSiteFragmentModule_ProvideFragmentManagerFactory create(
      BlockedSiteFragmentModule module, Provider<BlockedRoomFragment> fragmentProvider) {
    return new BlockedSiteFragmentModule_ProvideFragmentManagerFactory(module, fragmentProvider);
  }

  public static FragmentManager provideFragmentManager(BlockedSiteFragmentModule module,
      BlockedRoomFragment fragment) {
    FragmentManager manager = module.provideFragmentManager(fragment);
    // The check sits in the static method, so get() and any direct caller of this method both go
    // through it.
    O000000o.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
