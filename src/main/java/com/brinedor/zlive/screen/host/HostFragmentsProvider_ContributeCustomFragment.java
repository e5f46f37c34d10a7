/*
 * Registers CustomFragment, from the home custom package, with a FragmentScope injector
 * subcomponent; its nested Factory is what the abstract binding method takes and returns.
 */
package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.screen.home.custom.CustomFragment;

import dagger.android.AndroidInjector;

/**
 * Binds the {@link AndroidInjector} factory of {@link CustomFragment}.
 */
public abstract class HostFragmentsProvider_ContributeCustomFragment {
  private HostFragmentsProvider_ContributeCustomFragment() {}

  /**
   * Return type is a wildcard Factory, so the concrete fragment type is dropped here.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CustomFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface CustomFragmentSubcomponent extends AndroidInjector<CustomFragment> {
    interface Factory extends AndroidInjector.Factory<CustomFragment> {}
  }
}
