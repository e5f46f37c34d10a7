/*
 * Supplies HistoryScreen by asking HistoryFragmentModule to map the fragment from
 * fragmentProvider, so the screen is the fragment itself.
 */
package com.brinedor.zlive.screen.history;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class HistoryFragmentModule_ProvideScreenFactory implements Factory<HistoryScreen> {
  private final HistoryFragmentModule module;

  private final Provider<HistoryFragment> fragmentProvider;

  public HistoryFragmentModule_ProvideScreenFactory(
      HistoryFragmentModule module, Provider<HistoryFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public HistoryScreen get() {
    // Each call fetches the fragment from its provider, then applies the module.
    return provideScreen(module, fragmentProvider.get());
  }

  public static HistoryFragmentModule_ProvideScreenFactory create(
      HistoryFragmentModule module, Provider<HistoryFragment> fragmentProvider) {
    return new HistoryFragmentModule_ProvideScreenFactory(module, fragmentProvider);
  }

  public static HistoryScreen provideScreen(HistoryFragmentModule instance,
      HistoryFragment fragment) {
    // O000000o.checkNotNull rejects a null result with the message shown, so callers never receive
    // null.
    return (HistoryScreen) O000000o.checkNotNull(instance.provideScreen(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
