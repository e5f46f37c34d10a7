package com.brinedor.zlive.screen.customchannel;

import com.brinedor.zlive.screen.roomlist.RoomListScreen;

/**
 * Room list of one of the user's channels on the home pager, or of the recommend page when the
 * channel has neither name nor site.
 */
public interface CustomChannelScreen extends RoomListScreen {
}
