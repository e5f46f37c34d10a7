package com.brinedor.zlive.screen.home

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.brinedor.zlive.R
import com.brinedor.zlive.data.db.CustomChannel
import com.brinedor.zlive.ext.ankoCtx
import com.brinedor.zlive.screen.MvpFragment
import com.brinedor.zlive.screen.Scrollable
import com.brinedor.zlive.screen.home.custom.CustomFragment
import com.brinedor.zlive.screen.host.HostTab

/**
 * Home host tab: a toolbar and a row of channel tabs over a pager whose first page is the
 * recommend list and whose other pages are the user's custom channels (HomePagerAdapter).
 */
class HomeFragment : MvpFragment<HomeScreen, HomePresenter>(), HomeScreen, HostTab, Scrollable {

    lateinit var pagerAdapter: HomePagerAdapter
    private val ui = HomeAnko()
    private var toolbar: Toolbar? = null

    companion object {
        const val TAB_NAME = "home-tab"
    }

    override fun getSupportToolbar(): Toolbar? = toolbar

    override fun setSupportToolbar(supportToolbar: Toolbar?) {
        toolbar = supportToolbar
    }

    override fun getTabTitleRes(): Int = R.string.title_tab_home

    override fun getTabName(): String = TAB_NAME

    override fun isHostTab(): Boolean = true

    override fun canShowToolbar(): Boolean = true

    override fun showAsUp(): Boolean = false

    override fun onCreateToolbar(toolbar: Toolbar) {
        HostTab.DefaultImpls.onCreateToolbar(this, toolbar)
    }

    override fun onReSelected() {
        HostTab.DefaultImpls.onReSelected(this)
    }

    /**
     * Only the current page is scrolled; a page that is not Scrollable is ignored.
     */
    override fun smoothScrollToTop() {
        (pagerAdapter.primary as? Scrollable)?.smoothScrollToTop()
    }

    override fun createView(ctx: Context): View {
        return ui.createView(ankoCtx())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        act.setSupportActionBar(ui.toolbar)
        // The adapter is set before setupWithViewPager so the tabs are built from its titles.
        ui.viewPager.adapter = pagerAdapter
        ui.tabLayout.setupWithViewPager(ui.viewPager)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The tab owns the action bar again each time it is shown.
        if (!hidden) {
            act.setSupportActionBar(supportToolbar)
        }
    }

    override fun loadChannels(channels: List<CustomChannel>) {
        pagerAdapter.updateChannels(channels)
    }

    /**
     * The options button opens the editor of the user's channels.
     */
    override fun showOptions(anchor: View) {
        hostScreen.pushFragment(CustomFragment())
    }

    override fun deleteChannelSuccess(channel: CustomChannel) {
        pagerAdapter.remove(channel)
        Snackbar.make(ui.viewPager, R.string.msg_delete_success, Snackbar.LENGTH_LONG)
            .setAction(R.string.snack_action_revert) {
                presenter.revertChannel(channel)
            }
            .show()
    }

    override fun deleteChannelFailed() {
        Toast.makeText(act, R.string.error_save_failed, Toast.LENGTH_SHORT).show()
    }

    override fun moveChannelToFirstSuccess(channel: CustomChannel) {
        pagerAdapter.moveToFirst(channel)
    }

    override fun revertChannelSuccess(channel: CustomChannel) {
        presenter.refresh()
    }
}
