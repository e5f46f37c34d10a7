/*
 * Shows a room list narrowed to an optional site, an optional channel or both, which `make` packs
 * into the fragment arguments under `ARG_SITE` and `ARG_CHANNEL`. Which of `site` and `channel`
 * are set decides whether a toolbar is shown, its title, and which menu actions become visible.
 * Menu picks go either to the presenter (favorite, block) or to the host screen, which pushes a
 * channel list for the site. The presenter reports results back through `addFavoriteFailed`,
 * `addFavoriteSuccess` and `onBlocked`, and each result is shown as a toast.
 */
package com.brinedor.zlive.screen.rooms

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import me.drakeet.multitype.MultiTypeAdapter
import com.brinedor.zlive.R
import com.brinedor.zlive.Strings
import com.brinedor.zlive.data.AuthManager
import com.brinedor.zlive.data.model.Channel
import com.brinedor.zlive.data.model.Room
import com.brinedor.zlive.data.model.Site
import com.brinedor.zlive.ext.toast
import com.brinedor.zlive.screen.HasToolbar
import com.brinedor.zlive.screen.active.ActiveActivity
import com.brinedor.zlive.screen.explore.channels.ChannelsFragment.Companion as ChannelsFragment
import com.brinedor.zlive.screen.roomlist.RoomListFragment
import com.brinedor.zlive.screen.roomlist.RoomListScreen
import com.brinedor.zlive.widget.item.RoomItemBinder
import com.brinedor.zlive.data.AuthManager.INSTANCE as AuthManager

class RoomsFragment : RoomListFragment<RoomsScreen, RoomsPresenter>(), RoomsScreen, HasToolbar {
    private var supportToolbar: Toolbar? = null
    override fun getSupportToolbar(): Toolbar? = supportToolbar
    override fun setSupportToolbar(supportToolbar: Toolbar?) { this.supportToolbar = supportToolbar }

    /**
     * With neither `site` nor `channel` set, no toolbar is shown, and none of the branches in
     * `onCreateToolbar` would match anyway.
     */
    override fun canShowToolbar() = site != null || channel != null

    override fun showAsUp(): Boolean = true

    @JvmField
    var site: Site? = null
    @JvmField
    var channel: Channel? = null

    companion object {
        const val ARG_SITE = "site"
        const val ARG_CHANNEL = "channel"
        /**
         * A null site or channel is left out of the bundle, so a missing key stands for no filter
         * of that kind.
         */
        fun make(site: Site?, channel: Channel? = null): RoomsFragment {
            val bundle = Bundle()
            if (site != null) {
                bundle.putParcelable(ARG_SITE, site)
            }
            if (channel != null) {
                bundle.putParcelable(ARG_CHANNEL, channel)
            }
            return RoomsFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without this, menu clicks never reach `onOptionsItemSelected`.
        setHasOptionsMenu(true)
    }

    override fun registerBinder(registry: MultiTypeAdapter) {
        // The binder gets 1 when a channel is set and 0 otherwise; a tapped room is passed to the
        // host's `navToRoom`.
        registry.register(Room::class.java, RoomItemBinder(
                if (channel != null) 1 else 0
        ) { v, room, view ->
            hostScreen.navToRoom(v, room, view)
        })
    }

    override fun onDataChanged(start: Int, count: Int) {
        // Delegates to the default implementation declared on `RoomsScreen`.
        RoomsScreen.DefaultImpls.onDataChanged(this, start, count)
    }

    override fun onCreateToolbar(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.rooms)
        // The branch for both site and channel comes first, so it wins over the single-filter
        // cases. Add-favorite is shown in every branch, block only for a channel alone, and
        // open-channels only for a site alone.
        when {
            channel != null && site != null -> {
                toolbar.title = act.getString(R.string.title_site_with_channel,
                    site!!.shortName, channel!!.name)
                toolbar.menu.findItem(R.id.action_add_favorite_channel).isVisible = true
            }
            channel != null -> {
                toolbar.title = channel?.name
                toolbar.menu.findItem(R.id.action_add_favorite_channel).isVisible = true
                toolbar.menu.findItem(R.id.action_block_channel_overlay).isVisible = true
            }
            site != null -> {
                toolbar.title = site!!.name
                toolbar.menu.findItem(R.id.action_open_site_channels).isVisible = true
                toolbar.menu.findItem(R.id.action_add_favorite_channel).isVisible = true
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var processed = true
        // `processed` is true for the three known actions and false otherwise, so unknown items go
        // on to other handlers.
        when (item?.itemId) {
            R.id.action_add_favorite_channel -> {
                presenter.addFavorite()
            }
            R.id.action_open_site_channels -> {
                hostScreen.pushFragment(ChannelsFragment.make(site))
            }
            R.id.action_block_channel_overlay -> {
                // Blocking needs an active user. When there is no auth, or no user, `user?.active
                // == true` is false, so the app navigates to `ActiveActivity` instead of blocking.
                val user = AuthManager.auth?.user
                if (user?.active == true) {
                    presenter.blockChannel()
                } else {
                    ActiveActivity.navTo(act)
                }
            }
            else -> {
                processed = false
            }
        }
        return processed
    }

    override fun addFavoriteFailed(e: Throwable) {
        toast(e)
    }

    override fun addFavoriteSuccess() {
        Strings.showToast(this, R.string.add_favorite_channel_success, Toast.LENGTH_SHORT)
    }

    override fun onBlocked() {
        Strings.showToast(this, R.string.msg_block_succeed, Toast.LENGTH_SHORT)
        // After the block is confirmed, this fragment is popped off the back stack.
        popBack()
    }
}
