/*
 * Dagger members injector for MvpActivity. It keeps four providers, for the support and framework
 * fragment injectors and for the screen and presenter. On each injectMembers call it pulls one
 * value from every provider and writes it into the matching activity field. create only wraps the
 * providers in a new injector. The static injectScreen and injectPresenter set a single field from
 * a value the caller already holds and leave the other fields untouched.
 */
package com.brinedor.zlive.screen;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import dagger.android.DispatchingAndroidInjector;

public final class MvpActivity_MembersInjector<S extends Screen, P extends Presenter<? extends S>>
    implements MembersInjector<MvpActivity<S, P>> {
  /**
   * Supplies the support-library fragment injector; the framework one below serves android.app
   * fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<S> screenProvider;

  private final Provider<P> presenterProvider;

  public MvpActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<S> screenProvider,
      Provider<P> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.screenProvider = screenProvider;
    this.presenterProvider = presenterProvider;
  }

  public static <S extends Screen, P extends Presenter<? extends S>> MembersInjector<MvpActivity<S, P>> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<S> screenProvider,
      Provider<P> presenterProvider) {
    return new MvpActivity_MembersInjector<S, P>(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, screenProvider, presenterProvider);
  }

  public static <S extends Screen, P extends Presenter<? extends S>> void injectPresenter(
      MvpActivity<S, P> instance, P presenter) {
    instance.presenter = presenter;
  }

  public static <S extends Screen, P extends Presenter<? extends S>> void injectScreen(
      MvpActivity<S, P> instance, S screen) {
    instance.screen = screen;
  }

  /**
   * Assigns in a fixed order: support injector, framework injector, screen, presenter. It must
   * finish before MvpActivity.onCreate, which calls the presenter at once.
   */
  @Override
  public void injectMembers(MvpActivity<S, P> instance) {
      instance.supportFragmentInjector = supportFragmentInjectorProvider.get();
      instance.frameworkFragmentInjector = frameworkFragmentInjectorProvider.get();
      instance.screen = screenProvider.get();
      instance.presenter = presenterProvider.get();
  }
}
