/*
 * Fills an ExploreFragment's injected fields from five providers: the child fragment injector,
 * host screen, screen, presenter and pager adapter. Each provider is asked once per injectMembers
 * call. The fragment must exist before injection, and any field it reads before injectMembers has
 * run is still unset.
 */
package com.brinedor.zlive.screen.explore;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

public final class ExploreFragment_MembersInjector implements MembersInjector<ExploreFragment> {
   private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
   private final Provider<HostScreen> hostScreenProvider;
   private final Provider<ExploreScreen> screenProvider;
   private final Provider<ExplorePresenter> presenterProvider;
   private final Provider<ExplorePagerAdapter> pagerAdapterProvider;

   public ExploreFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<HostScreen> hostScreenProvider, Provider<ExploreScreen> screenProvider, Provider<ExplorePresenter> presenterProvider, Provider<ExplorePagerAdapter> pagerAdapterProvider) {
      this.childFragmentInjectorProvider = childFragmentInjectorProvider;
      this.hostScreenProvider = hostScreenProvider;
      this.screenProvider = screenProvider;
      this.presenterProvider = presenterProvider;
      this.pagerAdapterProvider = pagerAdapterProvider;
   }

   /**
    * Assigns all five fields in a fixed order, calling get() on each provider once; a scoped
    * provider may hand back the same object as earlier calls.
    */
   public void injectMembers(ExploreFragment instance) {
      instance.childFragmentInjector = this.childFragmentInjectorProvider.get();
      instance.hostScreen = this.hostScreenProvider.get();
      instance.screen = this.screenProvider.get();
      instance.presenter = this.presenterProvider.get();
      instance.pagerAdapter = this.pagerAdapterProvider.get();
   }

   /**
    * Sets only the pager adapter, leaving the other four fields as they were, for callers that
    * inject that field alone.
    */
   public static void injectPagerAdapter(ExploreFragment instance, ExplorePagerAdapter pagerAdapter) {
      instance.pagerAdapter = pagerAdapter;
   }

   public static MembersInjector<ExploreFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<HostScreen> hostScreenProvider, Provider<ExploreScreen> screenProvider, Provider<ExplorePresenter> presenterProvider, Provider<ExplorePagerAdapter> pagerAdapterProvider) {
      // Returns the injector through a raw MembersInjector cast.
      return (MembersInjector)(new ExploreFragment_MembersInjector(childFragmentInjectorProvider, hostScreenProvider, screenProvider, presenterProvider, pagerAdapterProvider));
   }
}
