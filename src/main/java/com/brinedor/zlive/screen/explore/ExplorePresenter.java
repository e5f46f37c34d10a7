/*
 * Holds the explore screen through the base Presenter and keeps the SiteManager it is built with;
 * both come from ExplorePresenter_Factory.
 */
package com.brinedor.zlive.screen.explore;

import com.brinedor.zlive.data.SiteManager;
import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.screen.Presenter;

@FragmentScope
public final class ExplorePresenter extends Presenter<ExploreScreen> {
   private final SiteManager siteManager;

   public ExplorePresenter(ExploreScreen screen, SiteManager siteManager) {
      super(screen);
      this.siteManager = siteManager;
   }
}
