/*
 * Dagger factory that hands out the BlockedSiteFragment itself as the BlockedSiteScreen, through
 * the module's provideScreen. Each get() asks fragmentProvider for the fragment and then runs the
 * static provideScreen, which checks the result for null before returning it. The static create is
 * the way to build the factory.
 */
package com.brinedor.zlive.screen.blocked.site;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

/**
 * Provides the BlockedSiteScreen of the {@link BlockedSiteFragmentModule}.
 */
public final class BlockedSiteFragmentModule_ProvideScreenFactory implements Factory<BlockedSiteScreen> {
  private final BlockedSiteFragmentModule module;

  private final Provider<BlockedSiteFragment> fragmentProvider;

  public BlockedSiteFragmentModule_ProvideScreenFactory(BlockedSiteFragmentModule module,
      Provider<BlockedSiteFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BlockedSiteScreen get() {
    return provideScreen(module, fragmentProvider.get());
  }

  public static BlockedSiteFragmentModule_ProvideScreenFactory create(
      BlockedSiteFragmentModule module, Provider<BlockedSiteFragment> fragmentProvider) {
    return new BlockedSiteFragmentModule_ProvideScreenFactory(module, fragmentProvider);
  }

  public static BlockedSiteScreen provideScreen(BlockedSiteFragmentModule module,
      BlockedSiteFragment fragment) {
    // The module returns the fragment unchanged, so the screen and the fragment are the same
    // object.
    BlockedSiteScreen screen = module.provideScreen(fragment);
    O000000o.checkNotNull(screen, "Cannot return null from a non-@Nullable @Provides method");
    return screen;
  }
}
