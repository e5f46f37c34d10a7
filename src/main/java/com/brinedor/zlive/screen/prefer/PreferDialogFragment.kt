/*
 * Shows a list of rooms in a two-column grid inside a dialog whose title depends on
 * presenter.isHistory. Tapping a room asks hostScreen to open it and closes the dialog. The rooms
 * on screen are passed to presenter.preLoad on resume and whenever scrolling stops, and the first
 * live rooms are passed after each refresh. Closing the dialog hides the controller of a parent
 * RoomFragment.
 */
package com.brinedor.zlive.screen.prefer

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import me.drakeet.multitype.MultiTypeAdapter
import me.drakeet.multitype.Items
import me.drakeet.multitype.TypePool
import timber.log.Timber
import com.brinedor.zlive.R
import com.brinedor.zlive.data.model.Room
import com.brinedor.zlive.data.model.Sliders
import com.brinedor.zlive.screen.MvpDialogFragment
import com.brinedor.zlive.screen.room.RoomFragment
import com.brinedor.zlive.widget.EndlessListener
import com.brinedor.zlive.widget.SpaceItemDecoration
import com.brinedor.zlive.widget.item.RoomItemBinder
import dagger.android.O000000o
import kotlin.math.min

class PreferDialogFragment : MvpDialogFragment<PreferScreen, PreferPresenter>(),
    PreferScreen {

  override lateinit var refresher: SwipeRefreshLayout
  override lateinit var recyclerView: RecyclerView
  override val items: Items = Items()
  override val adapter = MultiTypeAdapter()
  override lateinit var endlessListener: EndlessListener

  override fun getSpanSize(position: Int) = 1

  override fun registerBinder(binderRegistry: MultiTypeAdapter) {
    binderRegistry.register(Room::class.java, RoomItemBinder(
        8
    ) { view, data, animated ->
      hostScreen.navToRoom(view, data, animated)
      // Dismissing right after navigating means onDismiss also runs, so a parent RoomFragment
      // hides its controller.
      dismiss()
    })
  }

  override fun setupRecyclerView(view: RecyclerView) {
    super.setupRecyclerView(view)
    val padding = O000000o.dip(requireActivity(), 4)
    view.addItemDecoration(SpaceItemDecoration(padding))
    view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        Timber.v("onScrollStateChanged:$newState")
        // Only the idle state triggers preloading, so rooms passed by mid-fling are skipped.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          preLoad()
        }
      }
    })
  }

  /**
   * Shows the refresh spinner when run.
   */
  override val delayLoading = object : Runnable {
    override fun run() {
      refresher.isRefreshing = true
    }
  }

  override fun onMoreLoaded(data: List<Room>) {
    super.onMoreLoaded(data)
  }

  override fun onLoadingMore() {
    setLoading(true)
  }

  override fun onRefreshing(force: Boolean) {
    setLoading(true)
  }

  override fun onRefresh(data: List<Room>) {
    super.onRefresh(data)
    if (data.isNotEmpty()) {
      // Takes at most the first five rooms and keeps only live ones: with 12 rooms, rooms 0..4 are
      // checked; with 3 rooms, all three are checked.
      presenter.preLoad(data.subList(0, min(5, data.size))
          .filter { it.isLive })
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The adapter gets its item list and Room binder here, before provideLayoutManager reads that
    // binder back from the type pool.
    adapter.items = items
    registerBinder(adapter)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    if (presenter.isHistory) {
      dialog.setTitle(R.string.title_prefer_history)
    } else {
      dialog.setTitle(R.string.title_prefer_follow)
    }
    dialog.setCancelable(true)
    // Anchors the dialog window to the right edge.
    dialog.window?.setGravity(Gravity.RIGHT)
    return dialog
  }

  override val ctx: Context get() = act

  override fun getTheme(): Int = R.style.AppTheme_Prefer_Dialog

  override fun provideLayoutManager(): RecyclerView.LayoutManager {
    // Two items per row, since getSpanSize gives every position a span of 1.
    val layoutManager = GridLayoutManager(context, 2)
    val roomBinder = roomItemBinder
    // Sets bit 4 in the binder's uiFlag and keeps its other bits.
    roomBinder.uiFlag = roomBinder.uiFlag or 4
    return layoutManager
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    (parentFragment as? RoomFragment)?.hideController(true)
  }

  private val roomItemBinder: RoomItemBinder
    get() {
      // Looks up the binder registered for Room in registerBinder and throws if none is registered
      // yet.
      val index = adapter.typePool.firstIndexOf(Room::class.java)
      if (index >= 0) {
        return adapter.typePool.getItemBinder(index) as RoomItemBinder
      }
      throw IllegalStateException("not found RoomItemBinder")
    }

  override fun onResume() {
    super.onResume()
    preLoad()
  }

  private fun preLoad() {
    val rooms = findVisibleRooms()
    presenter.preLoad(rooms)
  }

  private fun findVisibleRooms(): List<Room> {
    // GridLayoutManager extends LinearLayoutManager, so this cast holds for the manager built in
    // provideLayoutManager.
    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
    val first = layoutManager.findFirstVisibleItemPosition()
    val last = layoutManager.findLastVisibleItemPosition()
    // Both positions are -1 when nothing is laid out, which gives an empty list.
    if (first >= 0 && last >= 0 && last >= first && last < items.size) {
      // The upper bound is exclusive, so positions first=2 and last=5 yield four items, and any
      // entry that is not a Room is dropped.
      return items.subList(first, last + 1).filterIsInstance<Room>()
    }
    return emptyList()
  }

  override fun resetPadding(view: RecyclerView) {
    val padding = O000000o.dip(requireActivity(), 4)
    view.setPadding(padding, padding, padding, padding)
  }

  override fun onDataChanged(position: Int, count: Int) {
    PreferScreen.DefaultImpls.onDataChanged(this, position, count)
  }

  override fun onLoadError(ex: Throwable) {
    super.onLoadError(ex)
  }

  override fun onLoadSliders(sliders: Sliders) {
    super.onLoadSliders(sliders)
  }

  override fun clearItems() {
    super.clearItems()
  }

  override fun smoothScrollToTop() {
    super.smoothScrollToTop()
  }

  companion object {
    private const val ARG_AID = "aid"

    /**
     * Stores the room's aid under ARG_AID in a new Bundle.
     */
    fun makeArguments(room: Room): Bundle {
      return Bundle().apply {
        putString(ARG_AID, room.aid)
      }
    }
  }

}

// The binder registered at a type pool index (the pool keeps it in that index's Type).
private fun TypePool.getItemBinder(index: Int) = getType<Any>(index).binder
