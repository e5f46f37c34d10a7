package com.brinedor.zlive.screen.explore

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.brinedor.zlive.ext.ankoCtx
import com.brinedor.zlive.ext.toast
import com.brinedor.zlive.screen.HasToolbar
import com.brinedor.zlive.screen.MvpFragment
import com.brinedor.zlive.screen.host.HostScreen

/**
 * Channels and sites in one pager (ExplorePagerAdapter), with the page tabs inside the toolbar
 * (ExploreAnko).
 */
class ExploreFragment : MvpFragment<ExploreScreen, ExplorePresenter>(), ExploreScreen, HasToolbar {

    lateinit var pagerAdapter: ExplorePagerAdapter
    private val ui = ExploreAnko()
    private var toolbar: Toolbar? = null

    override fun getSupportToolbar(): Toolbar? = toolbar

    override fun setSupportToolbar(supportToolbar: Toolbar?) {
        toolbar = supportToolbar
    }

    override fun canShowToolbar(): Boolean = true

    override fun showAsUp(): Boolean = true

    override fun onCreateToolbar(supportToolbar: Toolbar) {
        // The page tabs fill the toolbar; there is no title.
    }

    override fun homeScreen(): HostScreen = hostScreen

    override fun loadFailed(error: Throwable) {
        toast(error)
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
}
