/*
 * Dagger factory that yields the ExploreScreen. Each get() fetches the fragment from its provider,
 * and the module casts it to the screen type.
 */
package com.brinedor.zlive.screen.explore;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class ExploreFragmentModule_ProvideScreenFactory implements Factory<ExploreScreen> {
   private final ExploreFragmentModule module;
   private final Provider<ExploreFragment> fragmentProvider;

   public ExploreFragmentModule_ProvideScreenFactory(ExploreFragmentModule module, Provider<ExploreFragment> fragmentProvider) {
      this.module = module;
      this.fragmentProvider = fragmentProvider;
   }

   @Override
   public ExploreScreen get() {
      return provideScreen(this.module, (ExploreFragment)this.fragmentProvider.get());
   }

   /**
    * Wiring only; the fragment is requested later, on each get().
    */
   public static ExploreFragmentModule_ProvideScreenFactory create(ExploreFragmentModule module, Provider<ExploreFragment> fragmentProvider) {
      return new ExploreFragmentModule_ProvideScreenFactory(module, fragmentProvider);
   }

   public static ExploreScreen provideScreen(ExploreFragmentModule module, ExploreFragment fragment) {
      // The provided screen goes through checkNotNull with the stock message, since the provides
      // method is not @Nullable.
      return (ExploreScreen)O000000o.checkNotNull(module.provideScreen(fragment), "Cannot return null from a non-@Nullable @Provides method");
   }
}
