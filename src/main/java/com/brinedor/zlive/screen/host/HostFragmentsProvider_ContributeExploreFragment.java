/*
 * Declares the FragmentScope injector subcomponent for ExploreFragment and an abstract method that
 * receives the subcomponent Factory and hands it back as AndroidInjector.Factory<?>.
 */
package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.screen.explore.ExploreFragment;

import dagger.android.AndroidInjector;

/**
 * Binds the {@link AndroidInjector} factory of {@link ExploreFragment}.
 */
public abstract class HostFragmentsProvider_ContributeExploreFragment {
  private HostFragmentsProvider_ContributeExploreFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ExploreFragmentSubcomponent.Factory builder);

  /**
   * ExploreFragment uses FragmentScope, while ChannelsFragment and SitesFragment use ExploreScope.
   */
  @FragmentScope
  public interface ExploreFragmentSubcomponent extends AndroidInjector<ExploreFragment> {
    interface Factory extends AndroidInjector.Factory<ExploreFragment> {}
  }
}
