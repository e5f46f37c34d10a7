/*
 * Runs a bottom sheet that lists remote cast devices and casts the current room to the one the
 * user picks. show() stores the room and rate level, then either re-shows this fragment or adds it
 * over android.R.id.content under FRAGMENT_TAG, each time with a "cast" back-stack entry, and
 * expands the sheet. Device lists arrive from the presenter through showDevices, and a pick goes
 * to presenter.connectAndPlay with the stored room and level. When the sheet reaches the hidden
 * state, the fragment is hidden but kept in the manager, so a later show() can re-show it. The
 * shown flag survives instance-state saves and is checked together with the sheet state in
 * isShown.
 */
package com.brinedor.zlive.screen.cast

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import me.drakeet.multitype.MultiTypeAdapter
import org.fourthline.cling.model.meta.RemoteDevice
import timber.log.Timber
import com.brinedor.zlive.R
import com.brinedor.zlive.data.counter.PrefCounter
import com.brinedor.zlive.data.model.Room
import com.brinedor.zlive.data.source.model.RateLevel
import com.brinedor.zlive.event.CastEvent
import com.brinedor.zlive.event.RxBus
import com.brinedor.zlive.event.RxBus.INSTANCE as RxBus
import com.brinedor.zlive.data.counter.PrefCounter.INSTANCE as PrefCounter
import com.brinedor.zlive.ext.ankoCtx
import com.brinedor.zlive.ext.toast
import com.brinedor.zlive.screen.MvpFragment
import com.brinedor.zlive.util.event
import com.brinedor.zlive.widget.item.CastDeviceItemBinder
import org.jetbrains.anko.alert

/**
 * Exposes the imported ankoCtx() helper as a property so that createView can hand it to the
 * layout.
 */
private val CastDialogFragment.ankoCtx: org.jetbrains.anko.AnkoContext<CastDialogFragment> get() = ankoCtx()

class CastDialogFragment : MvpFragment<CastScreen, CastPresenter>(), CastScreen {

    // Set to true by show() and to false once the sheet is dragged or set to hidden. It is
    // restored in onCreate.
    private var shown: Boolean = false

    private val anko = CastAnko()
    private val adapter = MultiTypeAdapter()
    var room: Room? = null
    // Stays HIGH until show() supplies a level. Device selection passes it on to the presenter.
    private var rateLevel: RateLevel = RateLevel.HIGH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A bundle exists only when the fragment is being recreated. A fresh instance keeps shown
        // as false.
        savedInstanceState?.let {
            shown = it.getBoolean(STATE_SHOWN)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_SHOWN, shown)
    }

    override fun createView(context: Context): View {
        return anko.createView(ankoCtx)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        anko.devices.adapter = adapter
        // The binder asks the presenter whether each device is connected, so redrawing the list
        // also refreshes the connected markers.
        adapter.register(RemoteDevice::class.java, CastDeviceItemBinder(object : CastDeviceItemBinder.Callback {
            override fun isConnected(device: RemoteDevice): Boolean {
                return presenter.isConnected(device)
            }

            override fun onSelect(device: RemoteDevice) {
                // A pick is ignored while no room has been set through show().
                room?.let {
                    presenter.connectAndPlay(device, it, rateLevel)
                    // explain casting with a one-off dialog, at most 3 times
                    PrefCounter.max("cast_prompt", 3) {
                        requireActivity().alert(R.string.alert_message_first_cast, R.string.alert_title_first_cast) {
                            positiveButton(R.string.btn_known) { }
                        }.show()
                    }
                }
            }
        }))
        // Only onChanged is overridden, so this runs on notifyDataSetChanged, which showDevices
        // and refreshDevices call. For example, showDevices(emptyList()) gives itemCount 0, so the
        // spinner shows; one device hides it.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (adapter.itemCount == 0) {
                    anko.loading?.visibility = View.VISIBLE
                } else {
                    anko.loading?.visibility = View.GONE
                }
            }
        })
        anko.behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // The fragment is hidden rather than removed, so findFragmentByTag in show()
                    // still finds it and re-shows it instead of adding a second copy.
                    act.supportFragmentManager.beginTransaction()
                            .hide(this@CastDialogFragment)
                            .commit()
                    shown = false
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

        })
    }

    override fun onStart() {
        super.onStart()
        // Updates the stop button for the current room each time the fragment starts.
        refreshDevices()
        // A fragment restored while hidden keeps its sheet collapsed.
        if (!isHidden) {
            anko.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        Timber.w("CastPresenter instance in CastDialogFragment: $presenter")
    }

    override fun showDevices(devices: List<RemoteDevice>) {
        adapter.items = devices
        adapter.notifyDataSetChanged()
    }

    override fun isConnected(): Boolean {
        return presenter.isConnected()
    }

    // Redraws the list so the connected state is rebound, then shows the stop button only if the
    // presenter reports that this room is playing. A null room gives whatever the service answers
    // for null.
    override fun refreshDevices() {
        adapter.notifyDataSetChanged()
        if (presenter.isPlaying(room)) {
            anko.stopBtn?.visibility = View.VISIBLE
        } else {
            anko.stopBtn?.visibility = View.GONE
        }
    }

    override fun onRefreshing(refreshing: Boolean) {
        anko.loading?.visibility = View.VISIBLE
    }

    override fun onCastFailed(e: Throwable) {
        toast(e)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment becomes visible again, the sheet is expanded and the device state is
        // re-read, because it may have changed while hidden.
        if (!hidden) {
            anko.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            refreshDevices()
        }
    }

    override fun onPlaySuccess() {
        // Posts a CastEvent on the bus for other subscribers, then records a named event.
        RxBus.post(CastEvent())
        event("CastSuccess")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Hiding the sheet triggers the callback in onViewCreated, which hides the fragment and
        // clears shown.
        anko.behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun hide() {
        anko.behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun show(fragmentManager: FragmentManager, room: Room, rateLevel: RateLevel) {
        // Room, level and flag are set before the transaction, because a later device pick reads
        // room and rateLevel.
        this.room = room
        this.rateLevel = rateLevel
        shown = true
        // The tag lookup picks between re-showing the kept instance and adding a new one. Both
        // paths push the same back-stack name.
        if (fragmentManager.findFragmentByTag(FRAGMENT_TAG) != null) {
            fragmentManager.beginTransaction()
                    .show(this)
                    .addToBackStack("cast")
                    .commit()
        } else {
            fragmentManager.beginTransaction()
                    .add(android.R.id.content, this, FRAGMENT_TAG)
                    .addToBackStack("cast")
                    .commit()
        }
        anko.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onClickStop() {
        presenter.stop()
    }

    override fun isShown(): Boolean {
        // Both conditions must hold. For example, shown is true but a sheet left in the hidden
        // state gives false.
        return shown && anko.behavior.state != BottomSheetBehavior.STATE_HIDDEN
    }

    companion object {

        /**
         * Public, so that callers can look up this fragment in the fragment manager.
         */
        const val FRAGMENT_TAG = "cast-dialog"
        private const val STATE_SHOWN = "shown"
    }
}
