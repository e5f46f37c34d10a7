/*
 * Presenter for the channel list. It reuses ListPresenter with FetchChannels as its data source
 * and ChannelsScreen as its view, and adds only a fixed scene name. It carries @ExploreScope.
 */
package com.brinedor.zlive.screen.explore.channels;

import com.brinedor.zlive.data.model.Channel;
import com.brinedor.zlive.data.usecase.FetchChannels;
import com.brinedor.zlive.di.scope.ExploreScope;
import com.brinedor.zlive.screen.list.ListPresenter;

@ExploreScope
public final class ChannelsPresenter extends ListPresenter<ChannelsScreen, Channel> {

  private final String scene;

  public ChannelsPresenter(ChannelsScreen view,
      FetchChannels usecase) {
    super(view, usecase);
    // The scene is always "channels", returned unchanged by getScene.
    this.scene = "channels";
  }

  @Override
  public String getScene() {
    return this.scene;
  }

}
