/*
 * Drives the search screen, which shows one of two modes. With an empty query it shows hot items
 * fetched from the API. With a query it lists matching rooms through the inherited room-list
 * paging, and searchRoom holds the query, live status and site filters. Each filter change writes
 * into searchRoom and then calls refresh, which picks the mode from hasSearch. The hot-item,
 * history-load and history-clear subscriptions are added to the inherited composite.
 */
package com.brinedor.zlive.screen.search

import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import com.brinedor.zlive.data.SearchRepository
import com.brinedor.zlive.data.VideoInfoLoader
import com.brinedor.zlive.data.ZLiveApi
import com.brinedor.zlive.data.model.Hot
import com.brinedor.zlive.data.model.Room
import com.brinedor.zlive.data.usecase.SearchRoom
import com.brinedor.zlive.di.scope.FragmentScope
import com.brinedor.zlive.ext.ioAsync
import com.brinedor.zlive.ext.quitely
import com.brinedor.zlive.ext.toast
import com.brinedor.zlive.screen.roomlist.RoomListPresenter
import com.brinedor.zlive.util.event

@FragmentScope
class SearchPresenter(
  screen: SearchScreen,
  private val searchRoom: SearchRoom,
  private val api: ZLiveApi,
  private val searchRepo: SearchRepository,
  loader: VideoInfoLoader
) : RoomListPresenter<SearchScreen>(loader, screen, searchRoom) {

  override fun getScene() = "search"

  private var hots: ArrayList<Hot> = ArrayList()

  private fun requestHots() {
    val d = api.hots().ioAsync()
        .subscribe({
          // The list is cleared and then refilled, so it mirrors the latest successful response;
          // on error it keeps its previous contents.
          hots.clear()
          hots.addAll(it)
          screen.onLoadHots(it)
        }, {
          it.toast()
        })
    composite.add(d)
  }

  override fun refresh() {
    // With an empty query there is no room search to run, so hot items are requested instead.
    if (hasSearch()) {
      super.refresh()
    } else {
      requestHots()
    }
  }

  fun clear() {
    // Emptying the query makes hasSearch false, so the next refresh loads hots rather than rooms;
    // this method itself makes no request.
    searchRoom.query = ""
    screen.onRefresh(emptyList())
  }

  fun clearHistory() {
    val d = searchRepo.clear()
        .ioAsync()
        .subscribe({
          screen.onLoadHistory(emptyList())
        }, {
          it.toast()
          Timber.e(it, "clear history failed")
        })
    composite.add(d)
  }

  fun hasSearch() = searchRoom.query.isNotEmpty()

  fun loadHistory() {
    val d = searchRepo.loadAll()
        .ioAsync()
        .subscribe({
          screen.onLoadHistory(it)
        }, {
          it.toast()
        })
    composite.add(d)
  }

  fun updateStatus(live: Boolean?) {
    // Equality covers null too, so setting the same value again, null included, causes no reload.
    if (live == searchRoom.isLive) {
      return
    }
    searchRoom.isLive = live
    refresh()
  }

  override fun next() {
    // Paging applies only to room results; with no query the call is ignored.
    if (hasSearch()) {
      super.next()
    }
  }

  fun updateSite(siteId: String?) {
    if (siteId == searchRoom.siteId) {
      return
    }
    searchRoom.siteId = siteId
    refresh()
  }

  fun reportMatched(room: Room) {
    // The query is trimmed here, though search stores it untrimmed.
    api.searchMatched(searchRoom.query.trim(), room.aid)
        .observeOn(AndroidSchedulers.mainThread())
        .quitely()
  }

  fun search(query: String) {
    // The query is set before refresh so that the reload already searches with it.
    searchRoom.query = query
    "SearchEvent".event(mapOf("query" to query))
    searchRepo.save(query)
        .observeOn(AndroidSchedulers.mainThread())
        .quitely()
    refresh()
  }

}
