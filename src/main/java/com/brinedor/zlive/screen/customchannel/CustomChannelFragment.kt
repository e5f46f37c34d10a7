package com.brinedor.zlive.screen.customchannel

import me.drakeet.multitype.MultiTypeAdapter
import com.brinedor.zlive.data.model.Room
import com.brinedor.zlive.screen.roomlist.RoomListFragment
import com.brinedor.zlive.screen.roomlist.RoomListScreen
import com.brinedor.zlive.widget.item.RoomItemBinder

/**
 * A page of the home pager: the rooms of one custom channel, or the recommend page (page 0), to
 * which HomePagerAdapter gives no channel argument.
 */
class CustomChannelFragment : RoomListFragment<CustomChannelScreen, CustomChannelPresenter>(), CustomChannelScreen {

    companion object {
        const val ARG_CUSTOM_CHANNEL = "custom_channel"
    }

    override fun registerBinder(registry: MultiTypeAdapter) {
        registry.register(Room::class.java, RoomItemBinder(0) { v, room, longPress ->
            hostScreen.navToRoom(v, room, longPress)
        })
    }

    override fun onDataChanged(start: Int, count: Int) {
        // The RoomListScreen version inserts the feed ads.
        RoomListScreen.DefaultImpls.onDataChanged(this, start, count)
    }
}
