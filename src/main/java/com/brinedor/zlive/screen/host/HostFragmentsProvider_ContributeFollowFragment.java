/*
 * Supplies FollowFragment's injector through a FragmentScope subcomponent; the abstract method
 * maps the subcomponent's Factory to a wildcard AndroidInjector.Factory.
 */
package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.screen.follow.FollowFragment;

import dagger.android.AndroidInjector;

/**
 * Binds the {@link AndroidInjector} factory of {@link FollowFragment}.
 */
public abstract class HostFragmentsProvider_ContributeFollowFragment {
  private HostFragmentsProvider_ContributeFollowFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FollowFragmentSubcomponent.Factory builder);

  /**
   * Built through the nested Factory, which extends AndroidInjector.Factory for FollowFragment
   * only.
   */
  @FragmentScope
  public interface FollowFragmentSubcomponent extends AndroidInjector<FollowFragment> {
    interface Factory extends AndroidInjector.Factory<FollowFragment> {}
  }
}
