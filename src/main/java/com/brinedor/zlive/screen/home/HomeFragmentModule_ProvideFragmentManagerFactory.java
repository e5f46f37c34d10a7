/*
 * A Dagger factory for the FragmentManager binding: each get() takes a HomeFragment from
 * fragmentProvider and asks HomeFragmentModule for its child FragmentManager. The static
 * provideFragmentManager does the same for a fragment that is passed in. It then runs the result
 * through O000000o.checkNotNull, whose message states that a non-@Nullable @Provides method must
 * not return null.
 */
package com.brinedor.zlive.screen.home;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class HomeFragmentModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
   private final HomeFragmentModule module;

   private final Provider<HomeFragment> fragmentProvider;

   public HomeFragmentModule_ProvideFragmentManagerFactory(HomeFragmentModule module,
         Provider<HomeFragment> fragmentProvider) {
      this.module = module;
      this.fragmentProvider = fragmentProvider;
   }

   @Override
   public FragmentManager get() {
      // The fragment is fetched from the provider on every call, so this factory keeps nothing
      // between calls.
      return provideFragmentManager(module, fragmentProvider.get());
   }

   public static HomeFragmentModule_ProvideFragmentManagerFactory create(HomeFragmentModule module,
         Provider<HomeFragment> fragmentProvider) {
      return new HomeFragmentModule_ProvideFragmentManagerFactory(module, fragmentProvider);
   }

   public static FragmentManager provideFragmentManager(HomeFragmentModule instance,
         HomeFragment fragment) {
      FragmentManager manager = instance.provideFragmentManager(fragment);
      O000000o.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
      return manager;
   }
}
