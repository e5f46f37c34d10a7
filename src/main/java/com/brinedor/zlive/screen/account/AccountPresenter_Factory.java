/*
 * Builds AccountPresenter instances. get takes a screen from the stored provider and passes it to
 * newInstance, which calls the constructor, so every get yields a new presenter.
 */
package com.brinedor.zlive.screen.account;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
  private final Provider<AccountScreen> screenProvider;

  public AccountPresenter_Factory(Provider<AccountScreen> screenProvider) {
    this.screenProvider = screenProvider;
  }

  public static AccountPresenter_Factory create(Provider<AccountScreen> screenProvider) {
    return new AccountPresenter_Factory(screenProvider);
  }

  public static AccountPresenter newInstance(AccountScreen screen) {
    return new AccountPresenter(screen);
  }

  @Override
  public AccountPresenter get() {
    return newInstance(screenProvider.get());
  }
}
