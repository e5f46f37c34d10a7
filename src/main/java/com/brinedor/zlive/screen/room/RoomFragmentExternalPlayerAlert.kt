package com.brinedor.zlive.screen.room

import android.content.DialogInterface
import com.brinedor.zlive.R
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.AndroidAlertBuilder
internal object RoomFragmentExternalPlayerAlert :
    (AlertBuilder<DialogInterface>) -> Unit {
    /**
     * Passes the btn_known text with the do-nothing action; the builder must be an AndroidAlertBuilder.
     */
    override fun invoke(it: AlertBuilder<DialogInterface>) {
        (it as AndroidAlertBuilder).positiveButton(R.string.btn_known, RoomFragmentKnownButtonAction)
    }

}
