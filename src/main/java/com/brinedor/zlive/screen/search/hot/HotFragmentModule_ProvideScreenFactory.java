/*
 * Produces the HotScreen by fetching the fragment from its provider and passing it to
 * HotFragmentModule.provideScreen, which returns that same fragment.
 */
package com.brinedor.zlive.screen.search.hot;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class HotFragmentModule_ProvideScreenFactory implements Factory<HotScreen> {
  private final HotFragmentModule module;

  private final Provider<HotFragment> fragmentProvider;

  public HotFragmentModule_ProvideScreenFactory(
      HotFragmentModule module, Provider<HotFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Each call fetches the fragment again, so the result is whichever fragment the provider gives
   * at that moment.
   */
  @Override
  public HotScreen get() {
    return provideScreen(module, fragmentProvider.get());
  }

  public static HotFragmentModule_ProvideScreenFactory create(
      HotFragmentModule module, Provider<HotFragment> fragmentProvider) {
    return new HotFragmentModule_ProvideScreenFactory(module, fragmentProvider);
  }

  /**
   * Static form that needs no factory instance; the module's result is passed to
   * O000000o.checkNotNull together with a null-return message.
   */
  public static HotScreen provideScreen(HotFragmentModule instance, HotFragment fragment) {
    return O000000o.checkNotNull(instance.provideScreen(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
