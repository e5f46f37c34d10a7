/*
 * Base list fragment for Room items that lays them out in 1, 2 or 3 columns and asks the presenter
 * to preload rooms at three moments: after a non-empty refresh (live rooms among the first five),
 * on resume, and when scrolling stops (rooms on screen). The column count also sets or clears bit
 * 4 of the Room binder's uiFlag, so that binder must be registered in the adapter's type pool.
 */
package com.brinedor.zlive.screen.roomlist

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import com.brinedor.zlive.data.Prefs
import com.brinedor.zlive.data.model.Room
import com.brinedor.zlive.screen.list.MvpListFragment
import com.brinedor.zlive.widget.SpaceItemDecoration
import com.brinedor.zlive.widget.item.RoomItemBinder
import kotlin.math.min

abstract class RoomListFragment<S : RoomListScreen, P : RoomListPresenter<out S>> :
    MvpListFragment<Room, S, P>() {

    private fun findVisibleRooms(): List<Room> {
        // The cast holds for the GridLayoutManager made in provideLayoutManager, which extends
        // LinearLayoutManager.
        val lm = recyclerView.layoutManager as LinearLayoutManager

        val firstVisible = lm.findFirstVisibleItemPosition()
        val lastVisible = lm.findLastVisibleItemPosition()
        // Positions are -1 when nothing is visible; these checks keep subList in range, e.g. first
        // 2 and last 5 give items 2 to 5, of which only Rooms are kept.
        if (firstVisible >= 0 && lastVisible >= 0 && lastVisible >= firstVisible && lastVisible < items.size) {
            return items.subList(firstVisible, lastVisible + 1).asSequence().filterIsInstance<Room>().toList()
        }
        return emptyList()
    }

    private fun getRoomItemBinder(): RoomItemBinder {
        val index: Int = adapter.typePool.firstIndexOf(Room::class.java)
        if (index < 0) {
            throw IllegalStateException("not found RoomItemBinder")
        }
        // Throws IllegalStateException when no binder is registered for Room; a binder of another
        // class would fail the cast.
        return adapter.typePool.getType<Any>(index).binder as RoomItemBinder
    }

    private fun preLoad() {
        presenter.preLoad(findVisibleRooms())
    }

    override fun onRefresh(list: List<Room>) {
        super.onRefresh(list)
        if (list.isNotEmpty()) {
            // Takes at most the first five items, e.g. three items give subList(0, 3), then keeps
            // only live rooms, so the list passed on may be empty.
            @Suppress("UNCHECKED_CAST")
            val subList = list.subList(0, min(5, list.size))
                .filter { (it as Room).isLive } as List<Room>
            presenter.preLoad(subList)
        }
    }

    override fun onResume() {
        super.onResume()
        preLoad()
    }

    override fun provideLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = GridLayoutManager(
            context, when {
                // Landscape always gets three columns, whatever the two-column preference says.
                isLand() -> 3
                Prefs.twoColumn.get() -> 2
                else -> 1
            }
        )
        val roomItemBinder = getRoomItemBinder()
        // flag 4 is set while more than one column is shown
        if (layoutManager.spanCount > 1) {
            roomItemBinder.uiFlag = roomItemBinder.uiFlag or 4
        } else {
            // Clears only bit 4 and keeps the other bits, e.g. a uiFlag of 5 becomes 1; the branch
            // above turns 1 into 5.
            roomItemBinder.uiFlag = roomItemBinder.uiFlag and 4.inv()
        }
        return layoutManager
    }

    override fun resetPadding(view: RecyclerView) {
        val padding = dip(4)
        view.setPadding(padding, padding, padding, padding)
    }

    override fun setupRecyclerView(view: RecyclerView) {
        super.setupRecyclerView(view)
        view.addItemDecoration(SpaceItemDecoration(dip(4)))
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                Timber.v("onScrollStateChanged:$newState")
                // Preloads only once scrolling settles to idle, not while dragging or settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    preLoad()
                }
            }
        })
    }
}
