/*
 * Binds HistoryFragment's AndroidInjector factory: a FragmentScope subcomponent injects the
 * fragment, and the abstract method accepts that subcomponent's Factory and returns it as
 * Factory<?>.
 */
package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.screen.history.HistoryFragment;

import dagger.android.AndroidInjector;

/**
 * Binds the {@link AndroidInjector} factory of {@link HistoryFragment}.
 */
public abstract class HostFragmentsProvider_ContributeHistoryFragment {
  /**
   * Constructor is private; the class only carries declarations.
   */
  private HostFragmentsProvider_ContributeHistoryFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HistoryFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface HistoryFragmentSubcomponent extends AndroidInjector<HistoryFragment> {
    interface Factory extends AndroidInjector.Factory<HistoryFragment> {}
  }
}
