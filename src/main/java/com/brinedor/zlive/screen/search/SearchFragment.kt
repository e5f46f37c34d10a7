/*
 * Provides a room search screen. The text input, a site spinner and a live-status spinner feed the
 * query and filters to the presenter. Results appear in a grid with 4 columns on tablets and 2
 * otherwise. The site spinner is filled from the site manager's shown sites in `onCreate` and
 * refilled on every site-manager emission, on the main thread. `onRefresh` switches the header
 * between the hot-list pager (empty results) and the filters and results (non-empty). Past queries
 * open in a bottom sheet, and tapping one resubmits it.
 */
package com.brinedor.zlive.screen.search

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import me.drakeet.multitype.MultiTypeAdapter
import timber.log.Timber
import com.brinedor.zlive.R
import io.reactivex.android.schedulers.AndroidSchedulers
import com.brinedor.zlive.Strings
import com.brinedor.zlive.colorful.colorful
import com.brinedor.zlive.data.SiteManager
import com.brinedor.zlive.data.db.SearchHistory
import com.brinedor.zlive.data.model.Hot
import com.brinedor.zlive.data.model.Keywords
import com.brinedor.zlive.data.model.Label
import com.brinedor.zlive.data.model.Room
import com.brinedor.zlive.data.model.Site
import com.brinedor.zlive.ext.ankoCtx
import com.brinedor.zlive.ext.hideKeyboard
import com.brinedor.zlive.screen.attach
import com.brinedor.zlive.screen.list.ListScreen
import com.brinedor.zlive.screen.roomlist.RoomListFragment
import com.brinedor.zlive.screen.roomlist.RoomListScreen
import com.brinedor.zlive.widget.AnkoBottomSheetDialog
import com.brinedor.zlive.widget.makeDefaultTransition
import com.brinedor.zlive.widget.item.KeywordsItemBinder
import com.brinedor.zlive.widget.item.LabelItemBinder
import com.brinedor.zlive.widget.item.RoomItemBinder
import com.brinedor.zlive.widget.item.TipCard
import com.brinedor.zlive.widget.item.TipCardItemBinder
import javax.inject.Inject

class SearchFragment : RoomListFragment<SearchScreen, SearchPresenter>(), SearchScreen {
    /**
     * Starts with no sites and is filled in `onCreate`.
     */
    private val siteFilterAdapter: SiteFilterAdapter = SiteFilterAdapter(listOf())
    @Inject
    lateinit var siteManager: SiteManager
    @Inject
    lateinit var hotsAdapter: HotsPagerAdapter

    private val anko = SearchAnko()

    /**
     * Built on first access. `SOFT_INPUT_ADJUST_PAN` makes the window pan instead of resizing when
     * the keyboard opens over the sheet.
     */
    private val historySheet by lazy {
        AnkoBottomSheetDialog(act, SearchHistoryAnko(), this).apply {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    override fun provideLayoutManager(): RecyclerView.LayoutManager =
            GridLayoutManager(context, if (isTablet()) 4 else 2)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHasOptionsMenu(true)
        val sites = siteManager.sites
        // Keeps only sites whose `shown` is true.
        siteFilterAdapter.setSites(sites.filterNot {
            it.shown.not()
        })
        // keep the site filter in sync with site changes
        siteManager.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    siteFilterAdapter.setSites(siteManager.sites.filterNot {
                        it.shown.not()
                    })
                    // A notify is issued after the refill here. The first fill in `onCreate` runs
                    // before `onViewCreated` attaches the adapter to the spinner.
                    siteFilterAdapter.notifyDataSetChanged()
                }
                .attach(presenter)
    }

    override fun createView(ctx: Context): View {
        return anko.createView(ankoCtx())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        anko.input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null `Editable` counts as length 0. Any text shows the clear button and hides
                // history; deleting the last character swaps them back.
                if ((s?.length ?: 0) > 0) {
                    anko.clearBtn?.visibility = View.VISIBLE
                    anko.historyBtn?.visibility = View.GONE
                } else {
                    anko.clearBtn?.visibility = View.GONE
                    anko.historyBtn?.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int,
                                       before: Int, count: Int) {
            }

        })
        anko.siteSpinner.apply {
            adapter = siteFilterAdapter
            colorful { spinner, t ->
                spinner.background.setColorFilter(t.iconBody, PorterDuff.Mode.SRC_ATOP)
            }
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // A null item passes null to `updateSite`; a non-null item that is not a
                    // `Site` is ignored.
                    val site = siteFilterAdapter.getItem(position)
                    if (site != null) {
                        if (site is Site) {
                            presenter.updateSite(site.id)
                        }
                    } else {
                        presenter.updateSite(null)
                    }
                }
            }
        }
        anko.statusSpinner.apply {
            adapter = LiveStatusAdapter()
            colorful { spinner, t ->
                spinner.background.setColorFilter(t.iconBody, PorterDuff.Mode.SRC_ATOP)
            }
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Maps spinner positions to status: 0 gives null, 1 gives true and 2 gives
                    // false; any other position does nothing. This depends on the item order in
                    // `LiveStatusAdapter`.
                    when (position) {
                        0 -> presenter.updateStatus(null)
                        1 -> presenter.updateStatus(true)
                        2 -> presenter.updateStatus(false)
                    }
                }
            }
        }
        // The tabs are linked to the hots pager before the pager gets its adapter.
        anko.hotTab.setupWithViewPager(anko.hots)
        anko.hots.adapter = hotsAdapter
    }

    override fun registerBinder(registry: MultiTypeAdapter) {
        // A tap reports the room as a match only while a search is active, then navigates to it.
        registry.register(Room::class.java, RoomItemBinder(12) { v, room, view ->
            if (presenter.hasSearch()) {
                presenter.reportMatched(room)
            }
            hostScreen.navToRoom(v, room, view)
        })
        // A tapped keyword is submitted and also copied into the input so the field shows the
        // active query.
        registry.register(Keywords::class.java, KeywordsItemBinder {
            onQueryTextSubmit(it)
            anko.input.setText(it)
        })
        registry.register(Label::class.java, LabelItemBinder())
        registry.register(TipCard::class.java, TipCardItemBinder())
        // Seeds the list with a tip card alongside the binder registration.
        items.add(TipCard(getString(R.string.tip_search_query)))
    }

    override fun onQueryTextSubmit(query: String) {
        presenter.search(query)
        anko.input.hideKeyboard()
    }

    override fun onClickHistory(history: SearchHistory) {
        // Submits the stored keyword through `screen`, mirrors it into the input, then closes the
        // history sheet.
        screen.onQueryTextSubmit(history.keyword)
        anko.input.setText(history.keyword)
        historySheet.dismiss()
    }

    override fun onDataChanged(start: Int, count: Int) {
        SearchScreen.DefaultImpls.onDataChanged(this, start, count)
    }

    override fun onClickKeyword(keyword: String) {
        screen.onQueryTextSubmit(keyword)
        anko.input.setText(keyword)
    }

    override fun onLoadHots(hots: List<Hot>) {
        // Loading is ended here only when no search is running; during a search, the loading state
        // is left for the search result to end.
        if (!presenter.hasSearch()) {
            setLoading(false)
        }
        // The transition is begun before the adapter update so the change to the header layout is
        // animated.
        TransitionManager.beginDelayedTransition(anko.header,
                makeDefaultTransition())
        hotsAdapter.update(hots)
    }

    override fun showHistorys() {
        presenter.loadHistory()
        historySheet.show()
    }

    override fun onLoadHistory(keywords: List<SearchHistory>) {
        Timber.i("history count=${keywords.size}")
        // The sheet was created with a `SearchHistoryAnko`, so the cast matches. Accessing
        // `historySheet` here also creates the sheet if it does not exist yet.
        val adapter = historySheet.anko
        (adapter as SearchHistoryAnko).addKeywords(keywords)
    }

    override fun onClearHistory() {
        presenter.clearHistory()
        historySheet.dismiss()
        // The history is cleared through the presenter, then the sheet closes and a confirmation
        // toast appears.
        Toast.makeText(requireActivity(), R.string.msg_clear_history, Toast.LENGTH_SHORT).show()
    }

    override fun onClearSearch() {
        presenter.clear()
    }

    override fun onRefresh(list: List<Room>) {
        // The default refresh runs first, then the header is toggled. For example, a search
        // returning zero rooms shows the no-result toast and the hots, while an empty list with no
        // search shows the hots without a toast.
        SearchScreen.DefaultImpls.onRefresh(this, list)
        TransitionManager.beginDelayedTransition(anko.header,
                makeDefaultTransition())
        if (list.isEmpty()) {
            if (presenter.hasSearch()) {
                Strings.showToast(this, R.string.toast_search_no_result, Toast.LENGTH_SHORT)
            }
            anko.filters?.visibility = View.GONE
            anko.results?.visibility = View.GONE
            anko.hotTab?.visibility = View.VISIBLE
            anko.hots?.visibility = View.VISIBLE
        } else {
            anko.hotTab?.visibility = View.GONE
            anko.hots?.visibility = View.GONE
            anko.filters?.visibility = View.VISIBLE
            anko.results?.visibility = View.VISIBLE
        }
    }
}
