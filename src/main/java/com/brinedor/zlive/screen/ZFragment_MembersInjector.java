/*
 * Dagger members injector for ZFragment that fills its child fragment injector and HostScreen from
 * two providers. Each injectMembers call fetches one value per provider and assigns it through the
 * static helpers, which callers may also use to set just one field. create builds an injector
 * around the providers.
 */
package com.brinedor.zlive.screen;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

public final class ZFragment_MembersInjector implements MembersInjector<ZFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<HostScreen> hostScreenProvider;

  public ZFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.hostScreenProvider = hostScreenProvider;
  }

  public static MembersInjector<ZFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider) {
    return new ZFragment_MembersInjector(childFragmentInjectorProvider, hostScreenProvider);
  }

  public static void injectChildFragmentInjector(
      ZFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  /**
   * Replaces only the hostScreen field of the given fragment.
   */
  public static void injectHostScreen(ZFragment instance, HostScreen hostScreen) {
    instance.hostScreen = hostScreen;
  }

  /**
   * Assigns the child injector first, then the host screen, and reads both providers on every
   * call.
   */
  @Override
  public void injectMembers(ZFragment instance) {
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectHostScreen(instance, hostScreenProvider.get());
  }
}
