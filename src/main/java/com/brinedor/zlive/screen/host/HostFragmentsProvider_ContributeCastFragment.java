/*
 * Binds an injector factory for CastDialogFragment through a subcomponent annotated RoomScope
 * rather than FragmentScope, with the abstract method receiving the subcomponent's Factory and
 * returning it as AndroidInjector.Factory<?>.
 */
package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.di.scope.RoomScope;
import com.brinedor.zlive.screen.cast.CastDialogFragment;

import dagger.android.AndroidInjector;

/**
 * Binds the {@link AndroidInjector} factory of {@link CastDialogFragment}.
 */
public abstract class HostFragmentsProvider_ContributeCastFragment {
  /**
   * No instances: the constructor is private.
   */
  private HostFragmentsProvider_ContributeCastFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CastDialogFragmentSubcomponent.Factory builder);

  @RoomScope
  public interface CastDialogFragmentSubcomponent extends AndroidInjector<CastDialogFragment> {
    interface Factory extends AndroidInjector.Factory<CastDialogFragment> {}
  }
}
