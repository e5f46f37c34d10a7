/*
 * Dagger members injector for ZDialogFragment that fills the child fragment injector and the
 * HostScreen from two providers. injectMembers reads each provider once and writes through the
 * static helpers, which can also set either field alone. create wraps the providers in a new
 * injector.
 */
package com.brinedor.zlive.screen;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

public final class ZDialogFragment_MembersInjector implements MembersInjector<ZDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<HostScreen> hostScreenProvider;

  public ZDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.hostScreenProvider = hostScreenProvider;
  }

  public static MembersInjector<ZDialogFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider) {
    return new ZDialogFragment_MembersInjector(childFragmentInjectorProvider, hostScreenProvider);
  }

  /**
   * Stores the injector for child fragments without touching hostScreen.
   */
  public static void injectChildFragmentInjector(
      ZDialogFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectHostScreen(ZDialogFragment instance, HostScreen hostScreen) {
    instance.hostScreen = hostScreen;
  }

  /**
   * The child injector goes in before the host screen. If the first provider fails, both fields
   * stay unchanged.
   */
  @Override
  public void injectMembers(ZDialogFragment instance) {
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectHostScreen(instance, hostScreenProvider.get());
  }
}
