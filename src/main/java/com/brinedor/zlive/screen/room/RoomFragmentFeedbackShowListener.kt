/*
 * When the feedback dialog shows, it replaces the positive button's click handling and opens the
 * keyboard on the description field.
 */
package com.brinedor.zlive.screen.room

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.brinedor.zlive.ext.showKeyboard

internal class RoomFragmentFeedbackShowListener(
    val fragment: RoomFragment,
    val dialog: AlertDialog,
    val anko: FeedbackAnko
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // The dialog's own dismiss-on-click handling is replaced here, so the dialog closes only
        // when RoomFragmentFeedbackClickListener accepts a non-empty description.
        this.dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener(
                RoomFragmentFeedbackClickListener(
                    this
                )
            )
        anko.desField.showKeyboard()
    }

}
