/*
 * Attaches SearchFragment to a FragmentScope injector subcomponent and declares an abstract method
 * turning that subcomponent's Factory into an AndroidInjector.Factory<?>.
 */
package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.screen.search.SearchFragment;

import dagger.android.AndroidInjector;

/**
 * Binds the {@link AndroidInjector} factory of {@link SearchFragment}.
 */
public abstract class HostFragmentsProvider_ContributeSearchFragment {
  private HostFragmentsProvider_ContributeSearchFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SearchFragmentSubcomponent.Factory builder);

  /**
   * Injects SearchFragment only; built through the nested Factory.
   */
  @FragmentScope
  public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
    interface Factory extends AndroidInjector.Factory<SearchFragment> {}
  }
}
