/*
 * A screen for editing a user's list of custom channels. The list lives in `channels`, and
 * `adapter` displays it. An ItemTouchHelper lets the user reorder rows by dragging and delete them
 * by swiping. Search results appear in a second list, and picking one appends it to `channels`.
 * The presenter delivers data through updateChannels and showSearchedChannel, and reports save and
 * sync outcomes through the matching success and failure callbacks. The `changed` and `saved`
 * flags decide whether leaving the screen first asks the user to save.
 */
package com.brinedor.zlive.screen.home.custom

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.MultiTypeAdapter
import me.drakeet.multitype.Items
import com.brinedor.zlive.R
import com.brinedor.zlive.Strings.showToast
import com.brinedor.zlive.data.SiteManager
import com.brinedor.zlive.data.db.CustomChannel
import com.brinedor.zlive.data.model.Channel
import com.brinedor.zlive.ext.ankoCtx
import com.brinedor.zlive.ext.toast
import com.brinedor.zlive.screen.HasToolbar
import com.brinedor.zlive.screen.MvpFragment
import com.brinedor.zlive.widget.item.ChannelItemBinder
import com.brinedor.zlive.widget.item.CustomChannelItemBinder
import com.brinedor.zlive.widget.item.SyncIndicator
import com.brinedor.zlive.widget.item.SyncIndicatorItemBinder
import java.util.Collections
import org.jetbrains.anko.alert

class CustomFragment : MvpFragment<CustomScreen, CustomPresenter>(), CustomScreen, HasToolbar {
  private val anko: CustomAnko = CustomAnko()
  /**
   * Adding, moving or swiping a row sets this flag; only a successful save or sync clears it.
   */
  private var changed = false
  private var saved = false
  private var supportToolbar: Toolbar? = null
  override fun getSupportToolbar(): Toolbar? = supportToolbar
  override fun setSupportToolbar(supportToolbar: Toolbar?) { this.supportToolbar = supportToolbar }
  lateinit var siteManager: SiteManager
  /**
   * The adapter reads this list directly, so every edit here is paired with a matching notify call
   * to keep the rows in step.
   */
  private val channels = mutableListOf<CustomChannel>()
  private val adapter = MultiTypeAdapter(channels)

  private val results = Items()
  private val resultsAdapter = MultiTypeAdapter(results)

  private fun addChannel(channel: Channel) {
    // Duplicates are detected by name alone, so a same-named channel from another site is also
    // rejected.
    if (channels.any { it.name == channel.name }) {
      val hint = act.getString(R.string.error_custom_channel_exists, channel.name)
      Toast.makeText(requireActivity(), hint, Toast.LENGTH_SHORT).show()
      return
    }
    // The new channel is appended at the end, which is why the insert notification uses the index
    // size - 1.
    channels.add(CustomChannel(0, channel.name, channel.siteId))
    adapter.notifyItemInserted(channels.size - 1)
    val hint = act.getString(R.string.msg_custom_channel_added, channel.name)
    Toast.makeText(requireActivity(), hint, Toast.LENGTH_SHORT).show()
    anko.searchResults?.visibility = View.GONE
    // Collapses the search view, empties the query and clicks its close button, returning the
    // search UI to its idle state after a pick.
    with(anko.searchView) {
      isIconified = true
      setQuery("", false)
      clearFocus()
      findViewById<ImageView>(R.id.search_close_btn)!!.performClick()
    }
    hideKeyword()
    changed = true
  }

  private val itemTouchHelper: ItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
      ItemTouchHelper.UP or ItemTouchHelper.DOWN,
      ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
  ) {
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
      val from = viewHolder.adapterPosition
      val to = target.adapterPosition
      // Each drag step swaps the two positions and reports a move, keeping the list order
      // identical to the displayed order.
      Collections.swap(channels, from, to)
      adapter.notifyItemMoved(from, to)
      changed = true
      return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
      val position = viewHolder.adapterPosition
      // Both swipe directions delete the row, but only from memory; nothing is persisted until
      // save.
      channels.removeAt(position)
      adapter.notifyItemRemoved(position)
      changed = true
    }
  })


  override fun createView(context: Context): View {
    return anko.createView(ankoCtx(this))
  }

  override fun loadError(t: Throwable) {
    anko.refresher.isRefreshing = false
    t.toast()
  }

  override fun onBackPressed() {
    // The prompt appears only for unsaved edits. Choosing save leads to saveSuccess, which clears
    // `changed` and calls onBackPressed again; that second call skips the prompt and leaves.
    // Choosing cancel leaves without saving.
    if (changed && !saved) {
      requireActivity().alert(R.string.msg_custom_channel_not_saved) {
        positiveButton(R.string.btn_save) {
          presenter.save(channels)
          it.dismiss()
        }
        negativeButton(R.string.btn_cancel) {
          super.onBackPressed()
          it.cancel()
        }
      }.show()
    } else {
      super.onBackPressed()
    }
  }

  override fun onClickSave() {
    presenter.save(channels)
  }

  override fun onClickSearch() {
    presenter.loadRecommendChannels()
  }

  override fun onQueryTextSubmit(query: String) {
    // An empty query is ignored and sends no request to the presenter.
    if (query.isEmpty()) return
    presenter.searchChannel(query)
  }

  override fun onRefreshing(refreshing: Boolean) {
    anko.refresher.isRefreshing = true
  }

  override fun onSyncing() {
    showProgress(R.string.msg_syncing)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(anko) {
      adapter.register(CustomChannel::class.java, CustomChannelItemBinder(
          this@CustomFragment, siteManager
      ))
      adapter.register(SyncIndicator::class.java, SyncIndicatorItemBinder())
      recyclerView.adapter = adapter
      itemTouchHelper.attachToRecyclerView(anko.recyclerView)
      resultsAdapter.register(Channel::class.java, ChannelItemBinder({ view, item: Channel ->
        addChannel(item)
      }))
      searchResults.adapter = resultsAdapter
      toolbar.setOnMenuItemClickListener {
        onOptionsItemSelected(it)
      }
    }
  }

  override fun refresh() {
    presenter.refresh()
  }

  override fun saveFailed(t: Throwable) {
    showToast(this, R.string.error_save_failed, Toast.LENGTH_SHORT)
  }

  override fun saveSuccess() {
    saved = true
    changed = false
    Toast.makeText(requireActivity(), R.string.msg_save_success, Toast.LENGTH_SHORT).show()
    // Calling this again now exits straight away, because `changed` was just cleared.
    onBackPressed()
  }

  override fun showSearchedChannel(channels: List<Channel>) {
    // Even when the search returns nothing, the old results are still cleared and the panel is
    // shown empty.
    if (channels.isEmpty()) {
      showToast(this, R.string.error_empty_searched_channel, Toast.LENGTH_SHORT)
    }
    // drop channels whose name is already in the custom list
    val names = HashSet<String>()
    // Collects the names already in the list and skips null names. For example, with "A" and "B"
    // already present, a search returning "A" and "C" shows only "C".
    this.channels.forEach {
      it.name?.let { names.add(it) }
    }
    val filterChannels = mutableListOf<Channel>()
    channels.forEach {
      if (!names.contains(it.name)) {
        filterChannels.add(it)
      }
    }
    results.clear()
    results.addAll(filterChannels)
    resultsAdapter.notifyDataSetChanged()
    anko.searchResults?.visibility = View.VISIBLE
  }

  override fun startDrag(viewHolder: RecyclerView.ViewHolder) {
    itemTouchHelper.startDrag(viewHolder)
  }

  override fun syncFailed(t: Throwable) {
    dismissProgress()
    t.toast()
  }

  override fun syncSuccess() {
    saved = true
    changed = false
    dismissProgress()
    Toast.makeText(requireActivity(), R.string.msg_sync_success, Toast.LENGTH_SHORT).show()
    // As in saveSuccess, the cleared flag lets this back press leave without a prompt.
    onBackPressed()
  }

  override fun updateChannels(channels: List<CustomChannel>) {
    // Replaces the whole list and stops the refresh spinner; the `changed` flag is left untouched.
    anko.refresher.isRefreshing = false
    this.channels.clear()
    this.channels.addAll(channels)
    adapter.notifyDataSetChanged()
  }

  override fun canShowToolbar() = true

  override fun onCreateToolbar(toolbar: Toolbar) {
  }

  override fun showAsUp() = true
}
