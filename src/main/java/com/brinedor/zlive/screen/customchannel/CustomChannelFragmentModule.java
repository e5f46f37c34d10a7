package com.brinedor.zlive.screen.customchannel;

import android.os.Bundle;

import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.db.CustomChannel;
import com.brinedor.zlive.data.usecase.FetchRooms;
import com.brinedor.zlive.di.scope.ChannelScope;

/**
 * Binds the custom channel screen to its fragment and reads the channel from the fragment's
 * arguments, where HomePagerAdapter puts it.
 */
public final class CustomChannelFragmentModule {

    @ChannelScope
    public final CustomChannelScreen provideScreen(CustomChannelFragment fragment) {
        return fragment;
    }

    /**
     * The recommend page (page 0) has no argument; it gets a channel with neither name nor site.
     */
    @ChannelScope
    public final CustomChannel provideChannel(CustomChannelFragment fragment) {
        Bundle arguments = fragment.getArguments();
        CustomChannel channel = arguments == null ? null : arguments.getParcelable(CustomChannelFragment.ARG_CUSTOM_CHANNEL);
        return channel != null ? channel : new CustomChannel(0, null, null);
    }

    @ChannelScope
    public final FetchRooms providePageUsecase(ZLiveApi api, CustomChannel channel) {
        return new FetchRooms(api, channel.getName(), channel.getSiteId());
    }
}
