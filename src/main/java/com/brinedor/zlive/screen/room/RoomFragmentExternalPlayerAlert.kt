package com.brinedor.zlive.screen.room

import android.content.DialogInterface
import com.brinedor.zlive.R
import org.jetbrains.anko.AlertBuilder as O0000oOO
import org.jetbrains.anko.AndroidAlertBuilder as O0000oo

internal object RoomFragmentExternalPlayerAlert :
    (O0000oOO<DialogInterface>) -> Unit {
    /**
     * Passes the btn_known text with the do-nothing action; the builder must be an O0000oo.
     */
    override fun invoke(it: O0000oOO<DialogInterface>) {
        (it as O0000oo).positiveButton(R.string.btn_known, RoomFragmentKnownButtonAction)
    }

}
