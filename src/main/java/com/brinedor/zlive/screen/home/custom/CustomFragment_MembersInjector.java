/*
 * Fills the injectable fields of an already created CustomFragment: a child fragment injector, the
 * host screen, its CustomScreen, its CustomPresenter and a SiteManager. The five providers are
 * stored at construction. injectMembers then reads each provider once per call and writes the
 * values straight into the fragment's fields, so those fields are only filled once injectMembers
 * has run.
 */
package com.brinedor.zlive.screen.home.custom;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.data.SiteManager;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

public final class CustomFragment_MembersInjector
    implements MembersInjector<CustomFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<HostScreen> hostScreenProvider;

  private final Provider<CustomScreen> screenProvider;

  private final Provider<CustomPresenter> presenterProvider;

  private final Provider<SiteManager> siteManagerProvider;

  public CustomFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider, Provider<CustomScreen> screenProvider,
      Provider<CustomPresenter> presenterProvider, Provider<SiteManager> siteManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.hostScreenProvider = hostScreenProvider;
    this.screenProvider = screenProvider;
    this.presenterProvider = presenterProvider;
    this.siteManagerProvider = siteManagerProvider;
  }

  /**
   * Only wraps the providers; nothing is read from them until injectMembers is called.
   */
  public static MembersInjector<CustomFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider, Provider<CustomScreen> screenProvider,
      Provider<CustomPresenter> presenterProvider, Provider<SiteManager> siteManagerProvider) {
    return new CustomFragment_MembersInjector(
        childFragmentInjectorProvider,
        hostScreenProvider,
        screenProvider,
        presenterProvider,
        siteManagerProvider);
  }

  /**
   * Every call gets new values from the providers, so injecting the same fragment twice overwrites
   * its fields with whatever the providers hand out at that time.
   */
  @Override
  public void injectMembers(CustomFragment instance) {
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.hostScreen = hostScreenProvider.get();
    instance.screen = screenProvider.get();
    instance.presenter = presenterProvider.get();
    injectSiteManager(instance, siteManagerProvider.get());
  }

  /**
   * Sets siteManager alone, letting a caller inject that single field without the other four.
   */
  public static void injectSiteManager(CustomFragment instance,
      SiteManager siteManager) {
    instance.siteManager = siteManager;
  }
}
