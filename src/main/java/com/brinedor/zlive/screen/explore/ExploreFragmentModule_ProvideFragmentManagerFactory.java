/*
 * Dagger factory for the explore fragment's child FragmentManager. Each get() fetches the fragment
 * from its provider and asks the module for that fragment's child manager, so the call is repeated
 * on every get().
 */
package com.brinedor.zlive.screen.explore;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class ExploreFragmentModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
   private final ExploreFragmentModule module;
   private final Provider<ExploreFragment> fragmentProvider;

   public ExploreFragmentModule_ProvideFragmentManagerFactory(ExploreFragmentModule module, Provider<ExploreFragment> fragmentProvider) {
      this.module = module;
      this.fragmentProvider = fragmentProvider;
   }

   @Override
   public FragmentManager get() {
      return provideFragmentManager(this.module, (ExploreFragment)this.fragmentProvider.get());
   }

   /**
    * Only stores the module and provider; no fragment is fetched until get() runs.
    */
   public static ExploreFragmentModule_ProvideFragmentManagerFactory create(ExploreFragmentModule module, Provider<ExploreFragment> fragmentProvider) {
      return new ExploreFragmentModule_ProvideFragmentManagerFactory(module, fragmentProvider);
   }

   public static FragmentManager provideFragmentManager(ExploreFragmentModule module, ExploreFragment fragment) {
      // The module's result is passed through checkNotNull with the stock message because
      // provideFragmentManager is not marked @Nullable.
      return (FragmentManager)O000000o.checkNotNull(module.provideFragmentManager(fragment), "Cannot return null from a non-@Nullable @Provides method");
   }
}
