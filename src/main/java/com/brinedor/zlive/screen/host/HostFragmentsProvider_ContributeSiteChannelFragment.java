/*
 * Despite its name, binds the injector factory of RoomsFragment, using a subcomponent scoped by
 * RoomsScope from the rooms package; the abstract method returns that Factory as
 * AndroidInjector.Factory<?>.
 */
package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.screen.rooms.RoomsFragment;
import com.brinedor.zlive.screen.rooms.RoomsScope;

import dagger.android.AndroidInjector;

/**
 * Binds the {@link AndroidInjector} factory of {@link RoomsFragment}.
 */
public abstract class HostFragmentsProvider_ContributeSiteChannelFragment {
  /**
   * Not instantiable from outside.
   */
  private HostFragmentsProvider_ContributeSiteChannelFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RoomsFragmentSubcomponent.Factory builder);

  @RoomsScope
  public interface RoomsFragmentSubcomponent extends AndroidInjector<RoomsFragment> {
    interface Factory extends AndroidInjector.Factory<RoomsFragment> {}
  }
}
