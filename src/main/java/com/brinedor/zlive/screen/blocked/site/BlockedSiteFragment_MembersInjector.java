/*
 * Dagger members injector that fills four fields of a BlockedSiteFragment: its child fragment
 * injector, host screen, screen and presenter. Each value is taken from its own provider at the
 * moment injectMembers runs. The fields are assigned directly rather than through setters, so they
 * must stay reachable from code in this package.
 */
package com.brinedor.zlive.screen.blocked.site;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

/**
 * A {@link MembersInjector} for {@link BlockedSiteFragment}.
 */
public final class BlockedSiteFragment_MembersInjector implements MembersInjector<BlockedSiteFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<HostScreen> hostScreenProvider;

  private final Provider<BlockedSiteScreen> screenProvider;

  private final Provider<BlockedSitePresenter> presenterProvider;

  public BlockedSiteFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider, Provider<BlockedSiteScreen> screenProvider,
      Provider<BlockedSitePresenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.hostScreenProvider = hostScreenProvider;
    this.screenProvider = screenProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BlockedSiteFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider, Provider<BlockedSiteScreen> screenProvider,
      Provider<BlockedSitePresenter> presenterProvider) {
    return new BlockedSiteFragment_MembersInjector(childFragmentInjectorProvider, hostScreenProvider, screenProvider, presenterProvider);
  }

  /**
   * Nothing on the fragment is read here. Each call overwrites all four fields with fresh provider
   * values, so injecting twice can put in a new presenter if its provider builds one per call, as
   * BlockedSitePresenter_Factory does on its own.
   */
  @Override
  public void injectMembers(BlockedSiteFragment instance) {
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.hostScreen = hostScreenProvider.get();
    instance.screen = screenProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
