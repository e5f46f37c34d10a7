/*
 * Fills a ThemeFragment's injected fields from four providers: the child fragment injector, the
 * host screen, the theme screen and the presenter. create and the constructor only keep the
 * providers. injectMembers does the work, calling get on each provider once per call.
 */
package com.brinedor.zlive.screen.theme;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

public final class ThemeFragment_MembersInjector implements MembersInjector<ThemeFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
  private final Provider<HostScreen> hostScreenProvider;
  private final Provider<ThemeScreen> screenProvider;
  private final Provider<ThemePresenter> presenterProvider;

  public ThemeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider,
      Provider<ThemeScreen> screenProvider,
      Provider<ThemePresenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.hostScreenProvider = hostScreenProvider;
    this.screenProvider = screenProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ThemeFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider,
      Provider<ThemeScreen> screenProvider,
      Provider<ThemePresenter> presenterProvider) {
    return new ThemeFragment_MembersInjector(
        childFragmentInjectorProvider, hostScreenProvider, screenProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ThemeFragment instance) {
    // Fields are assigned directly, so they must be visible to this class in ThemeFragment or its
    // superclasses, and the fragment cannot rely on them before injection runs.
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.hostScreen = hostScreenProvider.get();
    instance.screen = screenProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
