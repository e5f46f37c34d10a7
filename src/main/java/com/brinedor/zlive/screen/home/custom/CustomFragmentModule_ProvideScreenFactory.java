/*
 * Supplies CustomScreen by asking CustomFragmentModule.provideScreen for the fragment from its
 * provider. That module method returns the fragment it is given, so the screen is the
 * CustomFragment itself.
 */
package com.brinedor.zlive.screen.home.custom;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class CustomFragmentModule_ProvideScreenFactory
    implements Factory<CustomScreen> {
  private final CustomFragmentModule module;

  private final Provider<CustomFragment> fragmentProvider;

  public CustomFragmentModule_ProvideScreenFactory(CustomFragmentModule module,
      Provider<CustomFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CustomScreen get() {
    return provideScreen(module, fragmentProvider.get());
  }

  public static CustomFragmentModule_ProvideScreenFactory create(CustomFragmentModule module,
      Provider<CustomFragment> fragmentProvider) {
    return new CustomFragmentModule_ProvideScreenFactory(module, fragmentProvider);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with the given message if the module
   * returns null, so callers never receive a null screen.
   */
  public static CustomScreen provideScreen(CustomFragmentModule instance,
      CustomFragment fragment) {
    return Preconditions.checkNotNull(
        instance.provideScreen(fragment),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
