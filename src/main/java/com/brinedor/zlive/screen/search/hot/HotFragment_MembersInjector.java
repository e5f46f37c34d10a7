/*
 * Fills a HotFragment's injected fields from six providers. injectMembers fetches each value once
 * per call and assigns it, including the SearchScreen and the Hot that the fragment later reads
 * through getSearchScreen and getHot. Both getters throw if injection has not run first, so
 * injection has to happen before onViewCreated or any keyword click.
 */
package com.brinedor.zlive.screen.search.hot;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.data.model.Hot;
import com.brinedor.zlive.screen.host.HostScreen;
import com.brinedor.zlive.screen.search.SearchScreen;

import dagger.android.DispatchingAndroidInjector;

public final class HotFragment_MembersInjector implements MembersInjector<HotFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<HostScreen> hostScreenProvider;

  private final Provider<HotScreen> screenProvider;

  private final Provider<HotPresenter> presenterProvider;

  private final Provider<SearchScreen> searchScreenProvider;

  private final Provider<Hot> hotProvider;

  public HotFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider,
      Provider<HotScreen> screenProvider,
      Provider<HotPresenter> presenterProvider,
      Provider<SearchScreen> searchScreenProvider,
      Provider<Hot> hotProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.hostScreenProvider = hostScreenProvider;
    this.screenProvider = screenProvider;
    this.presenterProvider = presenterProvider;
    this.searchScreenProvider = searchScreenProvider;
    this.hotProvider = hotProvider;
  }

  /**
   * Builds a new injector on each call without touching any provider; values are fetched only
   * inside injectMembers.
   */
  public static MembersInjector<HotFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider,
      Provider<HotScreen> screenProvider,
      Provider<HotPresenter> presenterProvider,
      Provider<SearchScreen> searchScreenProvider,
      Provider<Hot> hotProvider) {
    return new HotFragment_MembersInjector(childFragmentInjectorProvider, hostScreenProvider, screenProvider, presenterProvider, searchScreenProvider, hotProvider);
  }

  @Override
  public void injectMembers(HotFragment instance) {
    // hotProvider.get() reads the fragment's arguments, so injection throws if the fragment holds
    // no Hot under "hot".
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.hostScreen = hostScreenProvider.get();
    instance.screen = screenProvider.get();
    instance.presenter = presenterProvider.get();
    instance.searchScreen = searchScreenProvider.get();
    instance.hot = hotProvider.get();
  }

  /**
   * Single-field setters for callers that already hold the value, bypassing the providers.
   */
  public static void injectSearchScreen(HotFragment instance, SearchScreen searchScreen) {
    instance.searchScreen = searchScreen;
  }

  public static void injectHot(HotFragment instance, Hot hot) {
    instance.hot = hot;
  }
}
