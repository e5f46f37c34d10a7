/*
 * Fills the injected fields of a SearchFragment from six providers. injectMembers asks each
 * provider once, in declaration order, and writes each result straight into the fragment's
 * matching field. The adapter and the site manager go through public static helpers that can also
 * set those fields one at a time. The fragment's fields must be visible to this class, since they
 * are assigned directly.
 */
package com.brinedor.zlive.screen.search;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.data.SiteManager;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  /**
   * Providers are held instead of values, so each injectMembers call pulls its results at that
   * time, and the provider's own scoping decides whether a result is new or shared.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<HostScreen> hostScreenProvider;

  private final Provider<SearchScreen> screenProvider;

  private final Provider<SearchPresenter> presenterProvider;

  private final Provider<HotsPagerAdapter> hotsAdapterProvider;

  private final Provider<SiteManager> siteManagerProvider;

  /**
   * The six providers are stored as given; nothing is requested from them until injectMembers
   * runs.
   */
  public SearchFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider,
      Provider<SearchScreen> screenProvider,
      Provider<SearchPresenter> presenterProvider,
      Provider<HotsPagerAdapter> hotsAdapterProvider,
      Provider<SiteManager> siteManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.hostScreenProvider = hostScreenProvider;
    this.screenProvider = screenProvider;
    this.presenterProvider = presenterProvider;
    this.hotsAdapterProvider = hotsAdapterProvider;
    this.siteManagerProvider = siteManagerProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider,
      Provider<SearchScreen> screenProvider,
      Provider<SearchPresenter> presenterProvider,
      Provider<HotsPagerAdapter> hotsAdapterProvider,
      Provider<SiteManager> siteManagerProvider) {
    return new SearchFragment_MembersInjector(childFragmentInjectorProvider, hostScreenProvider, screenProvider, presenterProvider, hotsAdapterProvider, siteManagerProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Calling injectMembers again on the same fragment overwrites every field with whatever the
    // providers return at that time.
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.hostScreen = hostScreenProvider.get();
    instance.screen = screenProvider.get();
    instance.presenter = presenterProvider.get();
    // The adapter provider comes from the module's @FragmentScope method, so within one scope this
    // yields the adapter built on that fragment's child fragment manager.
    injectHotsAdapter(instance, hotsAdapterProvider.get());
    injectSiteManager(instance, siteManagerProvider.get());
  }

  /**
   * Sets only hotsAdapter without any check, so a null argument is stored as given.
   */
  public static void injectHotsAdapter(SearchFragment instance, HotsPagerAdapter hotsAdapter) {
    instance.hotsAdapter = hotsAdapter;
  }

  /**
   * Sets only siteManager, storing the argument without any check.
   */
  public static void injectSiteManager(SearchFragment instance, SiteManager siteManager) {
    instance.siteManager = siteManager;
  }
}
