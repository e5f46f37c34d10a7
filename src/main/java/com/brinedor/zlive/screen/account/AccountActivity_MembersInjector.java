/*
 * Fills the four injectable fields of an AccountActivity from providers given at construction.
 * create and the constructor only store the providers, and nothing is fetched until injectMembers
 * runs. It assigns each result straight to the activity's fields, so those fields must stay
 * reachable from this package.
 */
package com.brinedor.zlive.screen.account;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import dagger.android.DispatchingAndroidInjector;

public final class AccountActivity_MembersInjector implements MembersInjector<AccountActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * This provider uses the framework android.app.Fragment type, while the field above uses the
   * androidx Fragment; the activity receives both injectors.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<AccountScreen> screenProvider;

  private final Provider<AccountPresenter> presenterProvider;

  public AccountActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AccountScreen> screenProvider, Provider<AccountPresenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.screenProvider = screenProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AccountScreen> screenProvider, Provider<AccountPresenter> presenterProvider) {
    return new AccountActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, screenProvider, presenterProvider);
  }

  /**
   * Every call does a fresh get on all four providers, so whether repeated injection reuses
   * objects depends on how each provider is scoped. Screen and presenter come from separate
   * providers, so setting one does not affect the other.
   */
  @Override
  public void injectMembers(AccountActivity instance) {
    instance.supportFragmentInjector = supportFragmentInjectorProvider.get();
    instance.frameworkFragmentInjector = frameworkFragmentInjectorProvider.get();
    instance.screen = screenProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
