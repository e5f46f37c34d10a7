/*
 * Dagger factory for WebPresenter. get builds a presenter from the screen provider's current
 * value, and newInstance does the same with a screen passed in directly.
 */
package com.brinedor.zlive.screen.web;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WebPresenter_Factory implements Factory<WebPresenter> {
  private final Provider<WebScreen> screenProvider;

  public WebPresenter_Factory(Provider<WebScreen> screenProvider) {
    this.screenProvider = screenProvider;
  }

  @Override
  public WebPresenter get() {
    return new WebPresenter(screenProvider.get());
  }

  public static WebPresenter_Factory create(Provider<WebScreen> screenProvider) {
    return new WebPresenter_Factory(screenProvider);
  }

  public static WebPresenter newInstance(WebScreen screen) {
    return new WebPresenter(screen);
  }
}
