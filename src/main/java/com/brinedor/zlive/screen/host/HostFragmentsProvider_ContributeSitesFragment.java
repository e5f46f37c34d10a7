/*
 * Gives SitesFragment an ExploreScope injector subcomponent, sharing that scope with
 * ChannelsFragment, and an abstract method that takes the subcomponent Factory and returns it as a
 * wildcard AndroidInjector.Factory.
 */
package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.di.scope.ExploreScope;
import com.brinedor.zlive.screen.explore.sites.SitesFragment;

import dagger.android.AndroidInjector;

/**
 * Binds the {@link AndroidInjector} factory of {@link SitesFragment}.
 */
public abstract class HostFragmentsProvider_ContributeSitesFragment {
  private HostFragmentsProvider_ContributeSitesFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SitesFragmentSubcomponent.Factory builder);

  @ExploreScope
  public interface SitesFragmentSubcomponent extends AndroidInjector<SitesFragment> {
    interface Factory extends AndroidInjector.Factory<SitesFragment> {}
  }
}
