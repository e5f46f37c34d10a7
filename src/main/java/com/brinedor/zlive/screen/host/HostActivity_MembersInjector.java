/*
 * Fills HostActivity's injected fields. Five Providers arrive through the constructor or through
 * create, and injectMembers takes one value from each and writes it straight into the activity.
 * The constructor and create take the providers in the same order: support fragment injector,
 * framework fragment injector, screen, presenter, site manager. Arguments passed by position must
 * follow that order.
 */
package com.brinedor.zlive.screen.host;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.brinedor.zlive.data.SiteManager;

import dagger.android.DispatchingAndroidInjector;

public final class HostActivity_MembersInjector implements MembersInjector<HostActivity> {
   private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;
   private final Provider<HostPresenter> presenterProvider;
   private final Provider<HostScreen> screenProvider;
   private final Provider<SiteManager> siteManagerProvider;
   private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

   public HostActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<HostScreen> screenProvider, Provider<HostPresenter> presenterProvider, Provider<SiteManager> siteManagerProvider) {
      this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
      this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
      this.screenProvider = screenProvider;
      this.presenterProvider = presenterProvider;
      this.siteManagerProvider = siteManagerProvider;
   }

   public static MembersInjector<HostActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<HostScreen> screenProvider, Provider<HostPresenter> presenterProvider, Provider<SiteManager> siteManagerProvider) {
      return new HostActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, screenProvider, presenterProvider, siteManagerProvider);
   }

   /**
    * Writes only siteManager and leaves the other four fields untouched.
    */
   public static void injectSiteManager(HostActivity instance, SiteManager siteManager) {
      instance.siteManager = siteManager;
   }

   /**
    * Calls get() on every provider for each injection, so whether the activity receives a shared
    * or a fresh object depends on how each Provider is bound. The fields are assigned directly
    * from another class, so they must not be private.
    */
   public void injectMembers(HostActivity instance) {
      instance.supportFragmentInjector = this.supportFragmentInjectorProvider.get();
      instance.frameworkFragmentInjector = this.frameworkFragmentInjectorProvider.get();
      instance.screen = this.screenProvider.get();
      instance.presenter = this.presenterProvider.get();
      instance.siteManager = this.siteManagerProvider.get();
   }
}
