/*
 * Produces the Hot by fetching the fragment from its provider and calling
 * HotFragmentModule.provideHot on that fragment.
 */
package com.brinedor.zlive.screen.search.hot;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.model.Hot;

import dagger.android.O000000o;

public final class HotFragmentModule_ProvideHotFactory implements Factory<Hot> {
  private final HotFragmentModule module;

  private final Provider<HotFragment> fragmentProvider;

  public HotFragmentModule_ProvideHotFactory(
      HotFragmentModule module, Provider<HotFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Each call fetches the fragment again and re-reads its arguments, so it throws whenever
   * provideHot would.
   */
  @Override
  public Hot get() {
    return provideHot(module, fragmentProvider.get());
  }

  public static HotFragmentModule_ProvideHotFactory create(
      HotFragmentModule module, Provider<HotFragment> fragmentProvider) {
    return new HotFragmentModule_ProvideHotFactory(module, fragmentProvider);
  }

  /**
   * Static form that needs no factory instance; the module's result is passed to
   * O000000o.checkNotNull together with a null-return message.
   */
  public static Hot provideHot(HotFragmentModule instance, HotFragment fragment) {
    return O000000o.checkNotNull(instance.provideHot(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
