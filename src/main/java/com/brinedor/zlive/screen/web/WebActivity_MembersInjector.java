/*
 * Fills the four injected fields of a WebActivity from Dagger providers: the support and framework
 * fragment injectors, the screen and the presenter. The providers are stored at construction. Each
 * one is read once per injectMembers call, so injecting the same activity twice pulls values again
 * unless a provider caches them.
 */
package com.brinedor.zlive.screen.web;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import dagger.android.DispatchingAndroidInjector;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<WebScreen> screenProvider;

  private final Provider<WebPresenter> presenterProvider;

  public WebActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<WebScreen> screenProvider,
      Provider<WebPresenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.screenProvider = screenProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<WebScreen> screenProvider,
      Provider<WebPresenter> presenterProvider) {
    return new WebActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, screenProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    instance.supportFragmentInjector = supportFragmentInjectorProvider.get();
    instance.frameworkFragmentInjector = frameworkFragmentInjectorProvider.get();
    // When this provider is backed by WebActivityModule_ProvideScreenFactory, the screen field
    // ends up pointing back at the same activity being injected.
    instance.screen = screenProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
