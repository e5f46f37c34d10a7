/*
 * Supplies ThemeScreen on demand: each get takes a ThemeFragment from the provider and passes it,
 * with the module, to the static provideScreen. That method asks the module for the screen and
 * checks the result with O000000o.checkNotNull before returning it.
 */
package com.brinedor.zlive.screen.theme;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class ThemeFragmentModule_ProvideScreenFactory implements Factory<ThemeScreen> {
  public static ThemeFragmentModule_ProvideScreenFactory create(ThemeFragmentModule module,
      Provider<ThemeFragment> fragmentProvider) {
    return new ThemeFragmentModule_ProvideScreenFactory(module, fragmentProvider);
  }

  public static ThemeScreen provideScreen(ThemeFragmentModule module,
      ThemeFragment fragment) {
    ThemeScreen screen = module.provideScreen(fragment);
    O000000o.checkNotNull(screen, "Cannot return null from a non-@Nullable @Provides method");
    return screen;
  }

  private final ThemeFragmentModule module;

  /**
   * This is a provider rather than a fragment, so the fragment is looked up each time get runs,
   * not when the factory is made.
   */
  private final Provider<ThemeFragment> fragmentProvider;

  public ThemeFragmentModule_ProvideScreenFactory(ThemeFragmentModule module,
      Provider<ThemeFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ThemeScreen get() {
    return provideScreen(module, fragmentProvider.get());
  }
}
