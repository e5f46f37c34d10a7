/*
 * Dagger members injector for MvpDialogFragment. It holds providers for the child fragment
 * injector, the HostScreen, the screen and the presenter. injectMembers takes one value from each
 * provider per call and stores it in the matching dialog field. create simply wraps the four
 * providers. injectScreen and injectPresenter each set one field from a caller-supplied value and
 * touch nothing else.
 */
package com.brinedor.zlive.screen;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

public final class MvpDialogFragment_MembersInjector<S extends Screen, P extends Presenter<? extends S>>
    implements MembersInjector<MvpDialogFragment<S, P>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * Provides the HostScreen placed on the dialog alongside its own screen.
   */
  private final Provider<HostScreen> hostScreenProvider;

  private final Provider<S> screenProvider;

  private final Provider<P> presenterProvider;

  public MvpDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider,
      Provider<S> screenProvider,
      Provider<P> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.hostScreenProvider = hostScreenProvider;
    this.screenProvider = screenProvider;
    this.presenterProvider = presenterProvider;
  }

  public static <S extends Screen, P extends Presenter<? extends S>> MembersInjector<MvpDialogFragment<S, P>> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider,
      Provider<S> screenProvider,
      Provider<P> presenterProvider) {
    return new MvpDialogFragment_MembersInjector<S, P>(childFragmentInjectorProvider, hostScreenProvider, screenProvider, presenterProvider);
  }

  public static <S extends Screen, P extends Presenter<? extends S>> void injectPresenter(
      MvpDialogFragment<S, P> instance, P presenter) {
    instance.presenter = presenter;
  }

  public static <S extends Screen, P extends Presenter<? extends S>> void injectScreen(
      MvpDialogFragment<S, P> instance, S screen) {
    instance.screen = screen;
  }

  /**
   * Fields are written in the order child injector, host screen, screen, presenter. Calling this
   * again replaces all four with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(MvpDialogFragment<S, P> instance) {
      instance.childFragmentInjector = childFragmentInjectorProvider.get();
      instance.hostScreen = hostScreenProvider.get();
      instance.screen = screenProvider.get();
      instance.presenter = presenterProvider.get();
  }
}
