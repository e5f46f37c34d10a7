/*
 * Supplies the sites fragment itself as its SitesScreen, in the explore scope.
 */
package com.brinedor.zlive.screen.explore.sites;

import com.brinedor.zlive.di.scope.ExploreScope;

public final class SitesFragmentModule {

  @ExploreScope
  public final SitesScreen provideScreen(SitesFragment fragment) {
    return fragment;
  }
}
