/*
 * Supplies the explore graph: the fragment itself serves as the ExploreScreen, and its child
 * FragmentManager is used for the nested pages.
 */
package com.brinedor.zlive.screen.explore;

import androidx.fragment.app.FragmentManager;

import com.brinedor.zlive.di.scope.FragmentScope;

public final class ExploreFragmentModule {
   @FragmentScope
   public final ExploreScreen provideScreen(ExploreFragment fragment) {
      return (ExploreScreen)fragment;
   }

   public final FragmentManager provideFragmentManager(ExploreFragment fragment) {
      return fragment.getChildFragmentManager();
   }
}
