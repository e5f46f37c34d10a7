/*
 * Binds the injector factory of CustomChannelFragment, not a class named ChannelFragment, via a
 * ChannelScope subcomponent whose Factory the abstract method takes and returns as
 * AndroidInjector.Factory<?>.
 */
package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.di.scope.ChannelScope;
import com.brinedor.zlive.screen.customchannel.CustomChannelFragment;

import dagger.android.AndroidInjector;

/**
 * Binds the {@link AndroidInjector} factory of {@link CustomChannelFragment}.
 */
public abstract class HostFragmentsProvider_ContributeChannelFragment {
  private HostFragmentsProvider_ContributeChannelFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CustomChannelFragmentSubcomponent.Factory builder);

  /**
   * ChannelScope here, where most sibling providers use FragmentScope.
   */
  @ChannelScope
  public interface CustomChannelFragmentSubcomponent extends AndroidInjector<CustomChannelFragment> {
    interface Factory extends AndroidInjector.Factory<CustomChannelFragment> {}
  }
}
