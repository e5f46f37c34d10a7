/*
 * A dialog button action with an empty body; it takes the dialog only to match the callback type.
 */
package com.brinedor.zlive.screen.room

import android.content.DialogInterface

internal object RoomFragmentKnownButtonAction : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
    }

}
