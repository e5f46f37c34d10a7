/*
 * Although named for a timeline fragment, binds HomeFragment: a FragmentScope subcomponent injects
 * it, and the abstract method returns the subcomponent's Factory as AndroidInjector.Factory<?>.
 */
package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.screen.home.HomeFragment;

import dagger.android.AndroidInjector;

/**
 * Binds the {@link AndroidInjector} factory of {@link HomeFragment}.
 */
public abstract class HostFragmentsProvider_ContributeTimelineFragment {
  private HostFragmentsProvider_ContributeTimelineFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeFragmentSubcomponent.Factory builder);

  /**
   * Both the subcomponent and its Factory are typed to HomeFragment.
   */
  @FragmentScope
  public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    interface Factory extends AndroidInjector.Factory<HomeFragment> {}
  }
}
