/*
 * A Dagger factory that builds a HomePagerAdapter from a Context and a FragmentManager. get()
 * reads both providers on every call and constructs a new adapter each time, with no caching.
 * newInstance builds an adapter directly from values passed in, and create only stores the
 * providers.
 */
package com.brinedor.zlive.screen.home;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomePagerAdapter_Factory implements Factory<HomePagerAdapter> {
   private final Provider<Context> contextProvider;

   private final Provider<FragmentManager> fmProvider;

   public HomePagerAdapter_Factory(Provider<Context> contextProvider,
         Provider<FragmentManager> fmProvider) {
      this.contextProvider = contextProvider;
      this.fmProvider = fmProvider;
   }

   @Override
   public HomePagerAdapter get() {
      return newInstance(contextProvider.get(), fmProvider.get());
   }

   public static HomePagerAdapter_Factory create(Provider<Context> contextProvider,
         Provider<FragmentManager> fmProvider) {
      return new HomePagerAdapter_Factory(contextProvider, fmProvider);
   }

   public static HomePagerAdapter newInstance(Context context, FragmentManager fm) {
      return new HomePagerAdapter(context, fm);
   }
}
