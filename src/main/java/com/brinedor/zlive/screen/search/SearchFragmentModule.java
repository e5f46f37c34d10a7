/*
 * Supplies the search screen's fragment-scoped objects: a pager adapter on the fragment's child
 * fragment manager, a SearchRoom over the API, and the fragment itself as the SearchScreen.
 */
package com.brinedor.zlive.screen.search;

import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.usecase.SearchRoom;
import com.brinedor.zlive.di.scope.FragmentScope;

public final class SearchFragmentModule {
  
  @FragmentScope
  public final HotsPagerAdapter provideHotsAdapter(SearchFragment fragment) {
    // Using the child manager ties the hot pages to this fragment's lifecycle rather than the
    // activity's.
    return new HotsPagerAdapter(fragment.getChildFragmentManager());
  }
  
  @FragmentScope
  public final SearchRoom provideSearch(ZLiveApi api) {
    return new SearchRoom(api);
  }
  
  @FragmentScope
  public final SearchScreen provideScreen(SearchFragment fragment) {
    // The same fragment instance acts as its own screen.
    return fragment;
  }
}
