/*
 * Supplies the fragment's screen and its room query at fragment scope; the fragment itself serves
 * as SingleFollowScreen, so the presenter reports back to it.
 */
package com.brinedor.zlive.screen.follow.single;

import com.brinedor.zlive.data.AnchorRepository;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.usecase.QueryFollowRooms;
import com.brinedor.zlive.di.scope.FragmentScope;

public final class SingleFollowFragmentModule {
   @FragmentScope
   public final SingleFollowScreen provideScreen(SingleFollowFragment fragment) {
      return fragment;
   }

   @FragmentScope
   public final QueryFollowRooms provideQueryFollowRooms(AnchorRepository repository, ZLiveApi api) {
      return new QueryFollowRooms(repository, api);
   }
}
