/*
 * A Dagger factory for the HomeScreen binding. get() fetches the HomeFragment from
 * fragmentProvider and hands it to HomeFragmentModule.provideScreen, which returns that same
 * fragment cast to HomeScreen. The result goes through O000000o.checkNotNull, with the
 * non-@Nullable @Provides message, before it is returned.
 */
package com.brinedor.zlive.screen.home;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class HomeFragmentModule_ProvideScreenFactory implements Factory<HomeScreen> {
   private final HomeFragmentModule module;

   private final Provider<HomeFragment> fragmentProvider;

   public HomeFragmentModule_ProvideScreenFactory(HomeFragmentModule module,
         Provider<HomeFragment> fragmentProvider) {
      this.module = module;
      this.fragmentProvider = fragmentProvider;
   }

   @Override
   public HomeScreen get() {
      return provideScreen(module, fragmentProvider.get());
   }

   public static HomeFragmentModule_ProvideScreenFactory create(HomeFragmentModule module,
         Provider<HomeFragment> fragmentProvider) {
      return new HomeFragmentModule_ProvideScreenFactory(module, fragmentProvider);
   }

   /**
    * It is static so that a caller already holding a module and a fragment can skip the provider.
    */
   public static HomeScreen provideScreen(HomeFragmentModule instance, HomeFragment fragment) {
      HomeScreen screen = instance.provideScreen(fragment);
      O000000o.checkNotNull(screen, "Cannot return null from a non-@Nullable @Provides method");
      return screen;
   }
}
