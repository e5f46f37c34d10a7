/*
 * Dagger members injector for SettingFragment. It keeps four providers and, on each injectMembers
 * call, fills the fragment's inherited fields from them. The fields are the child-fragment
 * injector, the host screen, the screen and the presenter.
 */
package com.brinedor.zlive.screen.setting;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<HostScreen> hostScreenProvider;

  private final Provider<SettingScreen> screenProvider;

  private final Provider<SettingPresenter> presenterProvider;

  public SettingFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider,
      Provider<SettingScreen> screenProvider,
      Provider<SettingPresenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.hostScreenProvider = hostScreenProvider;
    this.screenProvider = screenProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider,
      Provider<SettingScreen> screenProvider,
      Provider<SettingPresenter> presenterProvider) {
    return new SettingFragment_MembersInjector(
        childFragmentInjectorProvider, hostScreenProvider, screenProvider, presenterProvider);
  }

  /**
   * Each provider's get() is called once per injection, in the order the fields appear. The
   * instance must already exist, and the fields should be filled before it uses its presenter or
   * screen.
   */
  @Override
  public void injectMembers(SettingFragment instance) {
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.hostScreen = hostScreenProvider.get();
    instance.screen = screenProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
