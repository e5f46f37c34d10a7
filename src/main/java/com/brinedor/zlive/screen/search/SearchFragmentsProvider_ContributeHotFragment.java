/*
 * Declares a @HotScope HotFragment subcomponent and binds its factory as an
 * AndroidInjector.Factory, so dagger.android can inject HotFragment instances through it.
 */
package com.brinedor.zlive.screen.search;

import com.brinedor.zlive.screen.search.hot.HotFragment;
import com.brinedor.zlive.screen.search.hot.HotScope;

import dagger.android.AndroidInjector;

public abstract class SearchFragmentsProvider_ContributeHotFragment {
  /**
   * The constructor is private, so the class only carries declarations and is not instantiated.
   */
  private SearchFragmentsProvider_ContributeHotFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HotFragmentSubcomponent.Factory builder);

  @HotScope
  public interface HotFragmentSubcomponent extends AndroidInjector<HotFragment> {
    interface Factory extends AndroidInjector.Factory<HotFragment> {}
  }
}
