/*
 * A Factory that yields the BlockedChannelScreen by passing the fragment from its provider to the
 * module. Because the module returns the fragment itself, the screen handed to the presenter is
 * the same fragment object. The static provideScreen applies the same null check as the other
 * module factories.
 */
package com.brinedor.zlive.screen.blocked.channel;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class BlockedChannelFragmentModule_ProvideScreenFactory implements Factory<BlockedChannelScreen> {
  private final BlockedChannelFragmentModule module;

  private final Provider<BlockedChannelFragment> fragmentProvider;

  public BlockedChannelFragmentModule_ProvideScreenFactory(BlockedChannelFragmentModule module,
      Provider<BlockedChannelFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BlockedChannelScreen get() {
    return provideScreen(module, fragmentProvider.get());
  }

  public static BlockedChannelFragmentModule_ProvideScreenFactory create(
      BlockedChannelFragmentModule module, Provider<BlockedChannelFragment> fragmentProvider) {
    return new BlockedChannelFragmentModule_ProvideScreenFactory(module, fragmentProvider);
  }

  public static BlockedChannelScreen provideScreen(BlockedChannelFragmentModule instance,
      BlockedChannelFragment fragment) {
    BlockedChannelScreen screen = instance.provideScreen(fragment);
    // The fragment is never null when it comes from the provider, but the module's return value is
    // still checked because the method is not marked nullable.
    Preconditions.checkNotNull(screen, "Cannot return null from a non-@Nullable @Provides method");
    return screen;
  }
}
