/*
 * Dagger factory for ExplorePagerAdapter that pulls a Context and a FragmentManager from its
 * providers on each get() and builds a new adapter.
 */
package com.brinedor.zlive.screen.explore;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExplorePagerAdapter_Factory implements Factory<ExplorePagerAdapter> {
   private final Provider<Context> contextProvider;
   private final Provider<FragmentManager> fmProvider;

   public ExplorePagerAdapter_Factory(Provider<Context> contextProvider, Provider<FragmentManager> fmProvider) {
      this.contextProvider = contextProvider;
      this.fmProvider = fmProvider;
   }

   @Override
   public ExplorePagerAdapter get() {
      // Both providers are asked on every call, so a new adapter is made each time unless a scope
      // caches it elsewhere.
      return newInstance((Context)this.contextProvider.get(), (FragmentManager)this.fmProvider.get());
   }

   public static ExplorePagerAdapter_Factory create(Provider<Context> contextProvider, Provider<FragmentManager> fmProvider) {
      return new ExplorePagerAdapter_Factory(contextProvider, fmProvider);
   }

   /**
    * Builds the adapter directly from already-resolved values, without providers.
    */
   public static ExplorePagerAdapter newInstance(Context context, FragmentManager fm) {
      return new ExplorePagerAdapter(context, fm);
   }
}
