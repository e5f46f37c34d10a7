/*
 * A no-argument action that shows the msg_guide_pip_gesture string as a long toast on the fragment
 * held by the ShrinkRoomPostAction.
 */
package com.brinedor.zlive.screen.room

import android.widget.Toast
import com.brinedor.zlive.R
import com.brinedor.zlive.Strings
import com.brinedor.zlive.screen.room.ShrinkRoomPostAction as RoomFragmentShrinkPostAction

internal class RoomFragmentShrinkGuideAction(val holder: RoomFragmentShrinkPostAction) :
    () -> Unit {
    override fun invoke() {
            Strings.showToast(holder.fragment, R.string.msg_guide_pip_gesture, Toast.LENGTH_LONG)
    }
}
