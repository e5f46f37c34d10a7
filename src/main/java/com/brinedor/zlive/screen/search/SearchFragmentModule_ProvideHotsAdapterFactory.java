/*
 * Factory for HotsPagerAdapter. Each get() takes a SearchFragment from its provider and passes it
 * with the module to the static provideHotsAdapter. That method calls the module and runs the
 * result through O000000o.checkNotNull, with a message stating that a non-@Nullable @Provides
 * method cannot return null.
 */
package com.brinedor.zlive.screen.search;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.android.O000000o;

public final class SearchFragmentModule_ProvideHotsAdapterFactory implements Factory<HotsPagerAdapter> {
  private final SearchFragmentModule module;

  private final Provider<SearchFragment> fragmentProvider;

  public SearchFragmentModule_ProvideHotsAdapterFactory(SearchFragmentModule module,
      Provider<SearchFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public HotsPagerAdapter get() {
    return provideHotsAdapter(module, fragmentProvider.get());
  }

  /**
   * Only stores the module and provider; no fragment is requested until get() is called.
   */
  public static SearchFragmentModule_ProvideHotsAdapterFactory create(SearchFragmentModule module,
      Provider<SearchFragment> fragmentProvider) {
    return new SearchFragmentModule_ProvideHotsAdapterFactory(module, fragmentProvider);
  }

  public static HotsPagerAdapter provideHotsAdapter(SearchFragmentModule instance,
      SearchFragment fragment) {
    return O000000o.checkNotNull(instance.provideHotsAdapter(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
