/*
 * Turns FollowTabFragmentModule.provideScreen into a Dagger Factory. get() resolves the fragment
 * and passes it through the static provideScreen. That method asks the module for the screen,
 * which is the fragment itself, and rejects a null result.
 */
package com.brinedor.zlive.screen.follow.tab;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class FollowTabFragmentModule_ProvideScreenFactory implements Factory<FollowTabScreen> {
  private final FollowTabFragmentModule module;

  private final Provider<FollowTabFragment> fragmentProvider;

  public FollowTabFragmentModule_ProvideScreenFactory(
      FollowTabFragmentModule module, Provider<FollowTabFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FollowTabScreen get() {
    return provideScreen(module, fragmentProvider.get());
  }

  public static FollowTabFragmentModule_ProvideScreenFactory create(
      FollowTabFragmentModule module, Provider<FollowTabFragment> fragmentProvider) {
    return new FollowTabFragmentModule_ProvideScreenFactory(module, fragmentProvider);
  }

  public static FollowTabScreen provideScreen(FollowTabFragmentModule module, FollowTabFragment fragment) {
    FollowTabScreen screen = module.provideScreen(fragment);
    // A null from the module raises a NullPointerException here rather than later, inside the
    // presenter.
    Preconditions.checkNotNull(screen, "Cannot return null from a non-@Nullable @Provides method");
    return screen;
  }
}
