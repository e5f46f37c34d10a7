/*
 * Fills HomeFragment's injected fields from five Dagger providers: the child fragment injector,
 * the host screen, the home screen, the presenter and the pager adapter. injectMembers calls get()
 * on each provider and writes each result straight into the fragment's field, in that order. The
 * fragment must therefore be injected before it reads any of them. create only stores the
 * providers; nothing is fetched until injectMembers runs.
 */
package com.brinedor.zlive.screen.home;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
   private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

   private final Provider<HostScreen> hostScreenProvider;

   private final Provider<HomeScreen> screenProvider;

   private final Provider<HomePresenter> presenterProvider;

   private final Provider<HomePagerAdapter> pagerAdapterProvider;

   public HomeFragment_MembersInjector(
         Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
         Provider<HostScreen> hostScreenProvider, Provider<HomeScreen> screenProvider,
         Provider<HomePresenter> presenterProvider, Provider<HomePagerAdapter> pagerAdapterProvider) {
      this.childFragmentInjectorProvider = childFragmentInjectorProvider;
      this.hostScreenProvider = hostScreenProvider;
      this.screenProvider = screenProvider;
      this.presenterProvider = presenterProvider;
      this.pagerAdapterProvider = pagerAdapterProvider;
   }

   /**
    * Each call fetches new values from the providers, so injecting the same fragment twice
    * replaces all five fields.
    */
   public void injectMembers(HomeFragment instance) {
      instance.childFragmentInjector = childFragmentInjectorProvider.get();
      instance.hostScreen = hostScreenProvider.get();
      instance.screen = screenProvider.get();
      instance.presenter = presenterProvider.get();
      instance.pagerAdapter = pagerAdapterProvider.get();
   }

   public static MembersInjector<HomeFragment> create(
         Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
         Provider<HostScreen> hostScreenProvider, Provider<HomeScreen> screenProvider,
         Provider<HomePresenter> presenterProvider,
         Provider<HomePagerAdapter> pagerAdapterProvider) {
      return new HomeFragment_MembersInjector(childFragmentInjectorProvider, hostScreenProvider, screenProvider, presenterProvider, pagerAdapterProvider);
   }

   /**
    * Sets only pagerAdapter and leaves the other four fields as they are.
    */
   public static void injectPagerAdapter(HomeFragment instance, HomePagerAdapter pagerAdapter) {
      instance.pagerAdapter = pagerAdapter;
   }
}
