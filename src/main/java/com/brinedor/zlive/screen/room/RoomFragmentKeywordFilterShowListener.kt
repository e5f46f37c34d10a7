/*
 * When the keyword-filter dialog shows, it opens the keyboard on its input and puts the cursor
 * after any existing text.
 */
package com.brinedor.zlive.screen.room

import android.content.DialogInterface
import com.brinedor.zlive.ext.showKeyboard

internal class RoomFragmentKeywordFilterShowListener(val anko: DanmuKeywordFilterAnko) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        anko.input.showKeyboard()
        anko.input.setSelection(anko.input.length())
    }

}
