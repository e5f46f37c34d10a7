/*
 * A dialog button listener whose only effect is calling event with the name CancelMobileNet.
 */
package com.brinedor.zlive.screen.room

import android.content.DialogInterface
import com.brinedor.zlive.util.event

internal object RoomFragmentMobileCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        event("CancelMobileNet")
    }

}
