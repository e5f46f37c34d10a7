/*
 * Declares a RoomScope injector subcomponent for RoomFragment, the scope the CastDialogFragment
 * subcomponent also uses, plus an abstract method returning its Factory as
 * AndroidInjector.Factory<?>.
 */
package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.di.scope.RoomScope;
import com.brinedor.zlive.screen.room.RoomFragment;

import dagger.android.AndroidInjector;

/**
 * Binds the {@link AndroidInjector} factory of {@link RoomFragment}.
 */
public abstract class HostFragmentsProvider_ContributeRoomFragment {
  private HostFragmentsProvider_ContributeRoomFragment() {}

  /**
   * Takes the RoomFragment subcomponent Factory and returns a wildcard-typed Factory.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RoomFragmentSubcomponent.Factory builder);

  @RoomScope
  public interface RoomFragmentSubcomponent extends AndroidInjector<RoomFragment> {
    interface Factory extends AndroidInjector.Factory<RoomFragment> {}
  }
}
