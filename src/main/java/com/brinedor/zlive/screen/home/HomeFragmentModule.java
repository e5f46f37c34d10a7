/*
 * A Dagger module that supplies two objects from a HomeFragment: its child FragmentManager, and
 * the fragment itself cast to HomeScreen and scoped per fragment.
 */
package com.brinedor.zlive.screen.home;

import androidx.fragment.app.FragmentManager;

import com.brinedor.zlive.di.scope.FragmentScope;

public final class HomeFragmentModule {
   public final FragmentManager provideFragmentManager(HomeFragment fragment) {
      return fragment.getChildFragmentManager();
   }

   @FragmentScope
   public final HomeScreen provideScreen(HomeFragment fragment) {
      return (HomeScreen)fragment;
   }
}
