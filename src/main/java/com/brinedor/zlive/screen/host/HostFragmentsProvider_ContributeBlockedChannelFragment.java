/*
 * Declares an abstract binding method and a FragmentScope-annotated injector subcomponent for
 * BlockedChannelFragment, whose nested Factory is the argument that method returns as a wildcard
 * AndroidInjector.Factory.
 */
package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.screen.blocked.channel.BlockedChannelFragment;

import dagger.android.AndroidInjector;

/**
 * Binds the {@link AndroidInjector} factory of {@link BlockedChannelFragment}.
 */
public abstract class HostFragmentsProvider_ContributeBlockedChannelFragment {
  /**
   * The private constructor keeps code outside this class from creating or extending it.
   */
  private HostFragmentsProvider_ContributeBlockedChannelFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BlockedChannelFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface BlockedChannelFragmentSubcomponent extends AndroidInjector<BlockedChannelFragment> {
    interface Factory extends AndroidInjector.Factory<BlockedChannelFragment> {}
  }
}
