/*
 * A Factory that yields the child FragmentManager of a BlockedChannelFragment. get() fetches the
 * fragment from its provider on each call and hands it to the static provideFragmentManager. That
 * method calls the module and passes the result through checkNotNull, so a missing manager fails
 * here rather than at the point where it is used.
 */
package com.brinedor.zlive.screen.blocked.channel;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class BlockedChannelFragmentModule_ProvideFragmentManagerFactory implements
        Factory<FragmentManager> {
  private final BlockedChannelFragmentModule module;

  private final Provider<BlockedChannelFragment> fragmentProvider;

  public BlockedChannelFragmentModule_ProvideFragmentManagerFactory(
      BlockedChannelFragmentModule module, Provider<BlockedChannelFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager(module, fragmentProvider.get());
  }

  public static BlockedChannelFragmentModule_ProvideFragmentManagerFactory create(
      BlockedChannelFragmentModule module, Provider<BlockedChannelFragment> fragmentProvider) {
    return new BlockedChannelFragmentModule_ProvideFragmentManagerFactory(module, fragmentProvider);
  }

  public static FragmentManager provideFragmentManager(BlockedChannelFragmentModule instance,
      BlockedChannelFragment fragment) {
    FragmentManager manager = instance.provideFragmentManager(fragment);
    // The module method is not marked nullable, so a null result is rejected with this message.
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
