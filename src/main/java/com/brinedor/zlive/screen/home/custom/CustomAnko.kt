/*
 * Builds the custom-channel screen for a CustomScreen owner: a toolbar whose menu holds a
 * SearchView, then a frame stacking a pull-to-refresh channel list, a hidden three-column search
 * result grid and a save button. User actions are passed on to the owner. The view references are
 * kept in lateinit fields that are filled during createView, so they can be read only after
 * createView has run.
 */
package com.brinedor.zlive.screen.home.custom

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import timber.log.Timber
import com.brinedor.zlive.R
import com.brinedor.zlive.colorful.colorful
import com.brinedor.zlive.ext.setSupportElevation
import com.brinedor.zlive.ext.tintDrawable
import com.brinedor.zlive.widget.ZRecyclerView
import com.brinedor.zlive.widget.primaryToolbar

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.floatingActionButton
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.support.v4.swipeRefreshLayout
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class CustomAnko : AnkoComponent<CustomScreen> {

    lateinit var toolbar: Toolbar
    lateinit var searchView: SearchView
    lateinit var refresher: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    /**
     * Nothing here makes searchResults visible; this class only hides it again, when the query is
     * cleared or the search view closes.
     */
    lateinit var searchResults: RecyclerView

    override fun createView(ui: AnkoContext<CustomScreen>): View = ui.apply {
        verticalLayout {
            toolbar = primaryToolbar(ui.owner) {
                setTitle(R.string.title_custom_channels)
                setSupportElevation(dip(2))

                inflateMenu(R.menu.custom_channel)

                // The SearchView is taken from the action_search item's action view, so the menu
                // must be inflated first and that item must declare a SearchView, or the cast
                // fails.
                val actionSearch = menu.findItem(R.id.action_search)
                searchView = (actionSearch.actionView as SearchView).apply {
                    queryHint = ui.ctx.getString(R.string.hint_search_channel)
                }

                searchView.setOnQueryTextListener(object :
                    SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        Timber.i("onQueryTextSubmit: $query")
                        ui.owner.onQueryTextSubmit(query)
                        // Returning false leaves the SearchView's own submit handling in place
                        // after the owner has been told.
                        return false
                    }

                    override fun onQueryTextChange(newText: String): Boolean {
                        Timber.i("onQueryTextChange: $newText")
                        // Clearing the query hides the result grid and uncovers the channel list
                        // beneath it; a non-empty change is only logged.
                        if (newText.isEmpty()) {
                            searchResults?.apply {
                                visibility = View.GONE
                            }
                        }
                        return false
                    }

                })
                searchView.setOnCloseListener(object: SearchView.OnCloseListener{
                    override fun onClose(): Boolean {
                        searchResults?.apply {
                            visibility = View.GONE
                        }
                        // Returning false lets the SearchView carry out its normal close after the
                        // grid is hidden.
                        return false
                    }
                })
                // The search button icon is replaced by a tinted "add" icon
                searchView.colorful {
                    // The label makes the toolbar the receiver, since the block's own receiver is
                    // the SearchView.
                    this@primaryToolbar.setTitleTextColor(it.textPrimaryTitle)
                    // The !! fails at once if the SearchView layout has no view with the
                    // search_button id.
                    findViewById<ImageView>(R.id.search_button)!!.setImageDrawable(
                        tintDrawable(R.drawable.ic_add, it.iconPrimary)
                    )
                    this@primaryToolbar.setSubtitleTextColor(it.textPrimarySubtitle)
                }

                // Expanding the search view also notifies the owner.
                searchView.setOnSearchClickListener {
                    ui.owner.onClickSearch()
                }
            }


            frameLayout {
                refresher = swipeRefreshLayout {

                    // The refresh spinner takes its background and arrow colors from the palette
                    // passed to the block.
                    colorful {
                        setProgressBackgroundColorSchemeColor(it.body)
                        setColorSchemeColors(it.accent)
                    }
                    // A pull gesture hands control to the owner's refresh.
                    setOnRefreshListener {
                        ui.owner.refresh()
                    }
                    recyclerView = ankoView(::ZRecyclerView, 0) {
                        hasFixedSize()
                        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                        layoutManager = LinearLayoutManager(ui.ctx)
                        itemAnimator = DefaultItemAnimator()
                        topPadding = context.dip(4)
                        horizontalPadding = context.dip(8)
                        clipChildren = false
                        clipToPadding = false
                        // With clipToPadding off, the 84dp bottom padding lets the last rows
                        // scroll clear of the save button, which sits 16dp above the bottom edge.
                        bottomPadding = context.dip(84)
                    }
                }.lparams(width = matchParent, height = matchParent)

                // The grid is added after the refresher in the same FrameLayout, so it draws on
                // top of the list, and its window-colored background hides the list while the grid
                // is visible.
                searchResults = ankoView(::ZRecyclerView, 0) {
                    hasFixedSize()
                    colorful { setBackgroundColor(it.window) }
                    layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                    layoutManager = GridLayoutManager(ui.ctx, 3)
                    itemAnimator = DefaultItemAnimator()
                    topPadding = context.dip(4)
                    horizontalPadding = context.dip(8)
                    clipChildren = false
                    clipToPadding = false
                    visibility = View.GONE
                }.lparams(width = matchParent, height = matchParent)

                // Added last, the button stays above both the list and the result grid.
                floatingActionButton {
                    setImageResource(R.drawable.ic_save)
                    colorful {
                        backgroundTintList = ColorStateList.valueOf(it.accent)
                    }
                    setOnClickListener {
                        ui.owner.onClickSave()
                    }
                }.lparams(width = wrapContent, height = wrapContent) {
                    // Anchors the button to the bottom end corner, with 16dp margins on the right
                    // and bottom.
                    gravity = Gravity.END or Gravity.BOTTOM
                    rightMargin = dip(16)
                    bottomMargin = dip(16)
                }
            }.lparams(width = matchParent, height = matchParent)
        }
    }.view
}
