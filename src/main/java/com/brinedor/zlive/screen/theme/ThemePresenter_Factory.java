/*
 * Creates a new ThemePresenter on each get call by taking a ThemeScreen from the provider and
 * passing it to newInstance.
 */
package com.brinedor.zlive.screen.theme;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThemePresenter_Factory implements Factory<ThemePresenter> {
  private final Provider<ThemeScreen> screenProvider;

  public ThemePresenter_Factory(Provider<ThemeScreen> screenProvider) {
    this.screenProvider = screenProvider;
  }

  @Override
  public ThemePresenter get() {
    return newInstance(screenProvider.get());
  }

  public static ThemePresenter_Factory create(Provider<ThemeScreen> screenProvider) {
    return new ThemePresenter_Factory(screenProvider);
  }

  /**
   * Builds a presenter straight from a given screen, without any provider.
   */
  public static ThemePresenter newInstance(ThemeScreen screen) {
    return new ThemePresenter(screen);
  }
}
