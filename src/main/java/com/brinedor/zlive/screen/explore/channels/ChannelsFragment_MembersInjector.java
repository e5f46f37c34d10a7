/*
 * Fills a ChannelsFragment's injected fields from five providers. One provider each supplies the
 * child fragment injector, host screen, screen, presenter and site. injectMembers assigns all five
 * in that order. injectSite sets only the site field.
 */
package com.brinedor.zlive.screen.explore.channels;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

public final class ChannelsFragment_MembersInjector implements MembersInjector<ChannelsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<HostScreen> hostScreenProvider;

  private final Provider<ChannelsScreen> screenProvider;

  private final Provider<ChannelsPresenter> presenterProvider;

  private final Provider<Site> siteProvider;

  public ChannelsFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<HostScreen> hostScreenProvider, Provider<ChannelsScreen> screenProvider, Provider<ChannelsPresenter> presenterProvider, Provider<Site> siteProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.hostScreenProvider = hostScreenProvider;
    this.screenProvider = screenProvider;
    this.presenterProvider = presenterProvider;
    this.siteProvider = siteProvider;
  }

  public static MembersInjector<ChannelsFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<HostScreen> hostScreenProvider, Provider<ChannelsScreen> screenProvider, Provider<ChannelsPresenter> presenterProvider, Provider<Site> siteProvider) {
    return new ChannelsFragment_MembersInjector(childFragmentInjectorProvider, hostScreenProvider, screenProvider, presenterProvider, siteProvider);
  }

  @Override
  public void injectMembers(ChannelsFragment instance) {
    // These fields are assigned directly on the instance, so they must stay reachable from this
    // package for injection to compile.
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.hostScreen = hostScreenProvider.get();
    instance.screen = screenProvider.get();
    instance.presenter = presenterProvider.get();
    // The site comes from the fragment's own arguments and is null for a host tab.
    instance.site = siteProvider.get();
  }

  /**
   * Sets just the site, leaving the other injected fields as they are.
   */
  public static void injectSite(ChannelsFragment instance, Site site) {
    instance.site = site;
  }
}
