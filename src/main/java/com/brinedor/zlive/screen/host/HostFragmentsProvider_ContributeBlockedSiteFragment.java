/*
 * Connects BlockedSiteFragment to a FragmentScope injector subcomponent, whose Factory the
 * abstract method accepts and returns as a wildcard AndroidInjector.Factory.
 */
package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.screen.blocked.site.BlockedSiteFragment;

import dagger.android.AndroidInjector;

/**
 * Binds the {@link AndroidInjector} factory of {@link BlockedSiteFragment}.
 */
public abstract class HostFragmentsProvider_ContributeBlockedSiteFragment {
  private HostFragmentsProvider_ContributeBlockedSiteFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BlockedSiteFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent injects BlockedSiteFragment instances and is built through the nested
   * Factory.
   */
  @FragmentScope
  public interface BlockedSiteFragmentSubcomponent extends AndroidInjector<BlockedSiteFragment> {
    interface Factory extends AndroidInjector.Factory<BlockedSiteFragment> {}
  }
}
