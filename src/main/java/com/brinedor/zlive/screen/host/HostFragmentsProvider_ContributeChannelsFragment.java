/*
 * Gives ChannelsFragment an injector subcomponent annotated ExploreScope, the same scope used for
 * SitesFragment; the abstract method takes its Factory and returns it as a wildcard
 * AndroidInjector.Factory.
 */
package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.di.scope.ExploreScope;
import com.brinedor.zlive.screen.explore.channels.ChannelsFragment;

import dagger.android.AndroidInjector;

/**
 * Binds the {@link AndroidInjector} factory of {@link ChannelsFragment}.
 */
public abstract class HostFragmentsProvider_ContributeChannelsFragment {
  /**
   * Private constructor blocks outside instantiation.
   */
  private HostFragmentsProvider_ContributeChannelsFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChannelsFragmentSubcomponent.Factory builder);

  @ExploreScope
  public interface ChannelsFragmentSubcomponent extends AndroidInjector<ChannelsFragment> {
    interface Factory extends AndroidInjector.Factory<ChannelsFragment> {}
  }
}
