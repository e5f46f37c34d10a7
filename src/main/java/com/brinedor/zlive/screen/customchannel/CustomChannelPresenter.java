package com.brinedor.zlive.screen.customchannel;

import com.brinedor.zlive.data.VideoInfoLoader;
import com.brinedor.zlive.data.db.CustomChannel;
import com.brinedor.zlive.data.usecase.FetchRooms;
import com.brinedor.zlive.di.scope.ChannelScope;
import com.brinedor.zlive.screen.roomlist.RoomListPresenter;

/**
 * Presenter for the rooms of one custom channel. The channel's name and site filter the rooms;
 * both are null on the recommend page.
 */
@ChannelScope
public final class CustomChannelPresenter extends RoomListPresenter<CustomChannelScreen> {
    private final CustomChannel channel;
    private final String scene;

    public CustomChannelPresenter(CustomChannelScreen screen, FetchRooms usecase, VideoInfoLoader preLoader, CustomChannel channel) {
        super(preLoader, screen, usecase);
        this.channel = channel;
        this.scene = "home";
    }

    public final CustomChannel getChannel() {
        return channel;
    }

    @Override
    public String getScene() {
        return scene;
    }
}
