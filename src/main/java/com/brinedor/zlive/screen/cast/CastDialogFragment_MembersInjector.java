/*
 * Fills the four injected fields of a CastDialogFragment from Dagger providers. The providers are
 * held from construction, and every injectMembers call asks each one for an instance, in the order
 * child fragment injector, host screen, screen, presenter, so the fragment gets whatever instance
 * each provider's scoping yields.
 */
package com.brinedor.zlive.screen.cast;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

public final class CastDialogFragment_MembersInjector implements MembersInjector<CastDialogFragment> {

  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<HostScreen> hostScreenProvider;

  private final Provider<CastScreen> screenProvider;

  private final Provider<CastPresenter> presenterProvider;

  public CastDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider,
      Provider<CastScreen> screenProvider,
      Provider<CastPresenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.hostScreenProvider = hostScreenProvider;
    this.screenProvider = screenProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point that only calls the constructor with the same four providers.
   */
  public static MembersInjector<CastDialogFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider,
      Provider<CastScreen> screenProvider,
      Provider<CastPresenter> presenterProvider) {
    return new CastDialogFragment_MembersInjector(
        childFragmentInjectorProvider, hostScreenProvider, screenProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CastDialogFragment instance) {
    // The fields are written directly, so they must stay visible to this class within the package.
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.hostScreen = hostScreenProvider.get();
    instance.screen = screenProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
