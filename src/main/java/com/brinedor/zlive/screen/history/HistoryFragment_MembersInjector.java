/*
 * Fills the injected fields of a HistoryFragment from four providers: child fragment injector,
 * host screen, screen and presenter.
 */
package com.brinedor.zlive.screen.history;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<HostScreen> hostScreenProvider;

  private final Provider<HistoryScreen> screenProvider;

  private final Provider<HistoryPresenter> presenterProvider;

  public HistoryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider,
      Provider<HistoryScreen> screenProvider,
      Provider<HistoryPresenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.hostScreenProvider = hostScreenProvider;
    this.screenProvider = screenProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider,
      Provider<HistoryScreen> screenProvider,
      Provider<HistoryPresenter> presenterProvider) {
    return new HistoryFragment_MembersInjector(
        childFragmentInjectorProvider, hostScreenProvider, screenProvider, presenterProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // Each call assigns all four fields straight from a fresh get on its provider. Until
    // injectMembers runs, these fields hold nothing, so code reading presenter or hostScreen must
    // run after injection. The screen provider resolves to the same fragment through
    // HistoryFragmentModule.
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.hostScreen = hostScreenProvider.get();
    instance.screen = screenProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
