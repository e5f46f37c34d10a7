/*
 * Factory for SearchScreen. Each get() takes a SearchFragment from its provider and passes it with
 * the module to the static provideScreen. That method calls the module and runs the result through
 * O000000o.checkNotNull, with a message stating that a non-@Nullable @Provides method cannot
 * return null.
 */
package com.brinedor.zlive.screen.search;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class SearchFragmentModule_ProvideScreenFactory implements Factory<SearchScreen> {
  private final SearchFragmentModule module;

  private final Provider<SearchFragment> fragmentProvider;

  public SearchFragmentModule_ProvideScreenFactory(SearchFragmentModule module,
      Provider<SearchFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public SearchScreen get() {
    return provideScreen(module, fragmentProvider.get());
  }

  /**
   * Only stores the module and provider; no fragment is requested until get() is called.
   */
  public static SearchFragmentModule_ProvideScreenFactory create(SearchFragmentModule module,
      Provider<SearchFragment> fragmentProvider) {
    return new SearchFragmentModule_ProvideScreenFactory(module, fragmentProvider);
  }

  public static SearchScreen provideScreen(SearchFragmentModule instance,
      SearchFragment fragment) {
    return O000000o.checkNotNull(instance.provideScreen(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
