/*
 * Wires PreferDialogFragment to an injector subcomponent scoped by PreferScope, a scope taken from
 * the prefer screen package instead of di.scope; the abstract method returns the subcomponent's
 * Factory as AndroidInjector.Factory<?>.
 */
package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.screen.prefer.PreferDialogFragment;
import com.brinedor.zlive.screen.prefer.PreferScope;

import dagger.android.AndroidInjector;

/**
 * Binds the {@link AndroidInjector} factory of {@link PreferDialogFragment}.
 */
public abstract class HostFragmentsProvider_ContributePreferFragment {
  /**
   * Not instantiable from outside this class.
   */
  private HostFragmentsProvider_ContributePreferFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PreferDialogFragmentSubcomponent.Factory builder);

  @PreferScope
  public interface PreferDialogFragmentSubcomponent extends AndroidInjector<PreferDialogFragment> {
    interface Factory extends AndroidInjector.Factory<PreferDialogFragment> {}
  }
}
