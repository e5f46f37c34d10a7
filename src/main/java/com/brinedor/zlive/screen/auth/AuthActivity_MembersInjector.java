/*
 * Injects an AuthActivity by filling four public fields from four providers: the support and
 * framework fragment injectors, the screen and the presenter. The constructor and create only
 * store the providers, and nothing is fetched until injectMembers runs.
 */
package com.brinedor.zlive.screen.auth;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import dagger.android.DispatchingAndroidInjector;

public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  /**
   * Support-library and framework fragments each get their own injector, so both fragment types
   * can be injected.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<AuthScreen> screenProvider;

  private final Provider<AuthPresenter> presenterProvider;

  public AuthActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AuthScreen> screenProvider,
      Provider<AuthPresenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.screenProvider = screenProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<AuthScreen> screenProvider,
      Provider<AuthPresenter> presenterProvider) {
    return new AuthActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, screenProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    // Each field is filled by exactly one provider get per injection and written directly into
    // AuthActivity, so these fields must not be private.
    instance.supportFragmentInjector = supportFragmentInjectorProvider.get();
    instance.frameworkFragmentInjector = frameworkFragmentInjectorProvider.get();
    instance.screen = screenProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
