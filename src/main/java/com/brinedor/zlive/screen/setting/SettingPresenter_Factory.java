/*
 * Dagger factory for SettingPresenter. get() builds a new presenter from the view provider's
 * current value on every call, and newInstance builds one from a view passed directly.
 */
package com.brinedor.zlive.screen.setting;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final Provider<SettingScreen> viewProvider;

  public SettingPresenter_Factory(Provider<SettingScreen> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public SettingPresenter get() {
    return new SettingPresenter(viewProvider.get());
  }

  public static SettingPresenter_Factory create(Provider<SettingScreen> viewProvider) {
    return new SettingPresenter_Factory(viewProvider);
  }

  /** Proxies {@link SettingPresenter#SettingPresenter(SettingScreen)}. */
  public static SettingPresenter newInstance(SettingScreen view) {
    return new SettingPresenter(view);
  }
}
