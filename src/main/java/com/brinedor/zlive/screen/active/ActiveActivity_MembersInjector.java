/*
 * Fills the four injected fields of an ActiveActivity: the two fragment injector dispatchers, the
 * screen and the presenter. Each injectMembers call asks every provider again, so whether the
 * activity shares objects with others depends on the providers handed to the constructor or to
 * create.
 */
package com.brinedor.zlive.screen.active;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import dagger.android.DispatchingAndroidInjector;

public final class ActiveActivity_MembersInjector implements MembersInjector<ActiveActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<ActiveScreen> screenProvider;

  private final Provider<ActivePresenter> presenterProvider;

  public ActiveActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ActiveScreen> screenProvider, Provider<ActivePresenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.screenProvider = screenProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ActiveActivity instance) {
    // Each field is set directly from its own provider; the presenter's screen is wired by the
    // presenter's provider, not taken from the screen field assigned just above.
    instance.supportFragmentInjector = supportFragmentInjectorProvider.get();
    instance.frameworkFragmentInjector = frameworkFragmentInjectorProvider.get();
    instance.screen = screenProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ActiveActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ActiveScreen> screenProvider, Provider<ActivePresenter> presenterProvider) {
    // create returns the MembersInjector interface, so callers depend only on that type.
    return new ActiveActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, screenProvider, presenterProvider);
  }
}
