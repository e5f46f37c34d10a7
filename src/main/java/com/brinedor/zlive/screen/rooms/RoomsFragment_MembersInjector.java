/*
 * Populates a RoomsFragment's injected fields: the four it shares with room-list fragments (child
 * fragment injector, host screen, screen and presenter), plus a channel and a site. injectMembers
 * assigns the shared four directly and the two rooms-specific ones through static helpers, which
 * other code can also call on their own. Every provider is queried once per injectMembers call and
 * nothing is cached here.
 */
package com.brinedor.zlive.screen.rooms;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.data.model.Channel;
import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoomsFragment_MembersInjector implements MembersInjector<RoomsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<HostScreen> hostScreenProvider;

  private final Provider<RoomsScreen> screenProvider;

  private final Provider<RoomsPresenter> presenterProvider;

  // Neither the channel nor the site value is checked here; a null is stored as given.
  private final Provider<Channel> channelProvider;

  private final Provider<Site> siteProvider;

  public RoomsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider, Provider<RoomsScreen> screenProvider,
      Provider<RoomsPresenter> presenterProvider, Provider<Channel> channelProvider,
      Provider<Site> siteProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.hostScreenProvider = hostScreenProvider;
    this.screenProvider = screenProvider;
    this.presenterProvider = presenterProvider;
    this.channelProvider = channelProvider;
    this.siteProvider = siteProvider;
  }

  public static MembersInjector<RoomsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider, Provider<RoomsScreen> screenProvider,
      Provider<RoomsPresenter> presenterProvider, Provider<Channel> channelProvider,
      Provider<Site> siteProvider) {
    return new RoomsFragment_MembersInjector(childFragmentInjectorProvider, hostScreenProvider, screenProvider, presenterProvider, channelProvider, siteProvider);
  }

  @Override
  public void injectMembers(RoomsFragment instance) {
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.hostScreen = hostScreenProvider.get();
    instance.screen = screenProvider.get();
    instance.presenter = presenterProvider.get();
    injectChannel(instance, channelProvider.get());
    injectSite(instance, siteProvider.get());
  }

  // Separate static setters let channel and site be assigned without touching the other fields.
  public static void injectChannel(RoomsFragment instance, Channel channel) {
    instance.channel = channel;
  }

  public static void injectSite(RoomsFragment instance, Site site) {
    instance.site = site;
  }
}
