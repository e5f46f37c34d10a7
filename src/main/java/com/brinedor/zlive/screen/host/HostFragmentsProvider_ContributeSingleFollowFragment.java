/*
 * Binds SingleFollowFragment, from the follow single package, to a FragmentScope injector
 * subcomponent; the abstract method takes the subcomponent Factory and gives it back as
 * AndroidInjector.Factory<?>.
 */
package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.screen.follow.single.SingleFollowFragment;

import dagger.android.AndroidInjector;

/**
 * Binds the {@link AndroidInjector} factory of {@link SingleFollowFragment}.
 */
public abstract class HostFragmentsProvider_ContributeSingleFollowFragment {
  private HostFragmentsProvider_ContributeSingleFollowFragment() {}

  /**
   * The parameter is named builder, but its type is the Factory interface.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SingleFollowFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface SingleFollowFragmentSubcomponent extends AndroidInjector<SingleFollowFragment> {
    interface Factory extends AndroidInjector.Factory<SingleFollowFragment> {}
  }
}
