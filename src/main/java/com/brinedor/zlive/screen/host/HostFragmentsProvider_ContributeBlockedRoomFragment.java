/*
 * Pairs BlockedRoomFragment with an injector subcomponent marked FragmentScope; the abstract
 * method takes that subcomponent's Factory and exposes it as an AndroidInjector.Factory of unknown
 * type.
 */
package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.screen.blocked.room.BlockedRoomFragment;

import dagger.android.AndroidInjector;

/**
 * Binds the {@link AndroidInjector} factory of {@link BlockedRoomFragment}.
 */
public abstract class HostFragmentsProvider_ContributeBlockedRoomFragment {
  private HostFragmentsProvider_ContributeBlockedRoomFragment() {}

  /**
   * Takes the subcomponent Factory and returns it widened to AndroidInjector.Factory<?>.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BlockedRoomFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface BlockedRoomFragmentSubcomponent extends AndroidInjector<BlockedRoomFragment> {
    interface Factory extends AndroidInjector.Factory<BlockedRoomFragment> {}
  }
}
