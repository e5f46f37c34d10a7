/*
 * Callback returning Boolean that resets the fragment's room UI: it calls restoreUIFlag, hides the
 * optional message list, sets a 4 dp drag-layout elevation and calls hideController(false).
 */
package com.brinedor.zlive.screen.room

import android.view.View
import kotlin.jvm.functions.Function0
import com.brinedor.zlive.data.counter.PrefCounter
import com.brinedor.zlive.data.counter.PrefCounter.INSTANCE as PrefCounter
import com.brinedor.zlive.screen.room.RoomFragmentShrinkGuideAction as PipGestureGuide
import com.brinedor.zlive.ext.setSupportElevation

class ShrinkRoomPostAction(
    val fragment: RoomFragment
) : Function0<Boolean> {

    override fun invoke(): Boolean {
        fragment.restoreUIFlag()
        fragment.ui.msgList?.visibility = View.GONE
        fragment.ui.dragLayout.setSupportElevation(fragment.dip(4))

        fragment.hideController(false)
        // Returns what PrefCounter.once gives for the key guide_pip_gesture with a PipGestureGuide
        // built on this action.
        return PrefCounter.once("guide_pip_gesture", PipGestureGuide(this))
    }
}
