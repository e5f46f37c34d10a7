/*
 * A dialog button listener that dismisses the dialog whichever button was pressed.
 */
package com.brinedor.zlive.screen.room

import android.content.DialogInterface

internal object RoomFragmentFeedbackDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
