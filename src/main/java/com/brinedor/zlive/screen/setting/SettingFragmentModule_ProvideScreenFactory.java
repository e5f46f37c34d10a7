/*
 * Dagger factory that supplies SettingScreen for the settings fragment. Each get() takes a
 * SettingFragment from fragmentProvider and runs it through SettingFragmentModule.provideScreen
 * via the static proxy.
 */
package com.brinedor.zlive.screen.setting;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class SettingFragmentModule_ProvideScreenFactory implements Factory<SettingScreen> {
  private final SettingFragmentModule module;

  private final Provider<SettingFragment> fragmentProvider;

  public SettingFragmentModule_ProvideScreenFactory(
      SettingFragmentModule module, Provider<SettingFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public SettingScreen get() {
    return provideScreen(module, fragmentProvider.get());
  }

  public static SettingFragmentModule_ProvideScreenFactory create(
      SettingFragmentModule module, Provider<SettingFragment> fragmentProvider) {
    return new SettingFragmentModule_ProvideScreenFactory(module, fragmentProvider);
  }

  /** Proxies {@link SettingFragmentModule#provideScreen(SettingFragment)}. */
  public static SettingScreen provideScreen(
      SettingFragmentModule instance, SettingFragment fragment) {
    // The module result goes through O000000o.checkNotNull with the null-return message before it
    // is handed back.
    SettingScreen screen = instance.provideScreen(fragment);
    O000000o.checkNotNull(screen, "Cannot return null from a non-@Nullable @Provides method");
    return screen;
  }
}
