/*
 * Dagger module for the channel screen, with every method in @ExploreScope. It supplies the
 * fragment itself as ChannelsScreen and the Site read from the fragment's arguments. It also
 * builds a FetchChannels use case from the API and that Site.
 */
package com.brinedor.zlive.screen.explore.channels;

import android.os.Bundle;

import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.data.usecase.FetchChannels;
import com.brinedor.zlive.di.scope.ExploreScope;

public final class ChannelsFragmentModule {

  @ExploreScope
  public final ChannelsScreen provideScreen(ChannelsFragment fragment) {
    return fragment;
  }

  @ExploreScope
  public final Site provideSite(ChannelsFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args != null) {
      // Returns null when the fragment has no arguments or no ARG_SITE entry, which is the
      // host-tab case.
      return args.getParcelable(ChannelsFragment.ARG_SITE);
    } else {
      return null;
    }
  }

  @ExploreScope
  public final FetchChannels providePageUsecase(ZLiveApi api, Site site) {
    return new FetchChannels(api, site);
  }
}
