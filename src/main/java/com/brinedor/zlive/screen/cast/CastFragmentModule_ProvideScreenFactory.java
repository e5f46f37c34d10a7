/*
 * Produces the CastScreen by passing the fragment from its provider into
 * CastFragmentModule.provideScreen. get asks the provider for the fragment on every call, and the
 * static provideScreen rejects a null result before returning it.
 */
package com.brinedor.zlive.screen.cast;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class CastFragmentModule_ProvideScreenFactory implements Factory<CastScreen> {
  private final CastFragmentModule module;

  private final Provider<CastDialogFragment> fragmentProvider;

  public CastFragmentModule_ProvideScreenFactory(CastFragmentModule module,
      Provider<CastDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static CastFragmentModule_ProvideScreenFactory create(CastFragmentModule module,
      Provider<CastDialogFragment> fragmentProvider) {
    return new CastFragmentModule_ProvideScreenFactory(module, fragmentProvider);
  }

  public static CastScreen provideScreen(CastFragmentModule instance, CastDialogFragment fragment) {
    CastScreen screen = instance.provideScreen(fragment);
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null.
    Preconditions.checkNotNull(screen, "Cannot return null from a non-@Nullable @Provides method");
    return screen;
  }

  @Override
  public CastScreen get() {
    return provideScreen(module, fragmentProvider.get());
  }
}
