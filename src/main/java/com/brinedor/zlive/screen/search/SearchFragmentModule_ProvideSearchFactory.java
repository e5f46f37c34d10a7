/*
 * Factory for SearchRoom. Each get() takes a ZLiveApi from its provider and passes it with the
 * module to the static provideSearch. That method calls the module and runs the result through
 * O000000o.checkNotNull, with a message stating that a non-@Nullable @Provides method cannot
 * return null.
 */
package com.brinedor.zlive.screen.search;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.usecase.SearchRoom;

import dagger.android.O000000o;

public final class SearchFragmentModule_ProvideSearchFactory implements Factory<SearchRoom> {
  private final SearchFragmentModule module;

  private final Provider<ZLiveApi> apiProvider;

  public SearchFragmentModule_ProvideSearchFactory(SearchFragmentModule module,
      Provider<ZLiveApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SearchRoom get() {
    return provideSearch(module, apiProvider.get());
  }

  /**
   * Only stores the module and provider; no API instance is requested until get() is called.
   */
  public static SearchFragmentModule_ProvideSearchFactory create(SearchFragmentModule module,
      Provider<ZLiveApi> apiProvider) {
    return new SearchFragmentModule_ProvideSearchFactory(module, apiProvider);
  }

  public static SearchRoom provideSearch(SearchFragmentModule instance, ZLiveApi api) {
    return O000000o.checkNotNull(instance.provideSearch(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
