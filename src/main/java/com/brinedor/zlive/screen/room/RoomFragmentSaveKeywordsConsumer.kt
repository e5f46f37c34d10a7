/*
 * Runs when saving the danmu keywords succeeds: it updates DanmuKeywords with the list it was
 * built with, shows a short success toast and dismisses the sheet dialog.
 */
package com.brinedor.zlive.screen.room

import android.widget.Toast
import io.reactivex.functions.Consumer
import com.brinedor.zlive.R
import com.brinedor.zlive.Strings
import com.brinedor.zlive.data.DanmuKeywords
import com.brinedor.zlive.data.DanmuKeywords.INSTANCE as DanmuKeywords
import com.brinedor.zlive.data.model.Status

internal class RoomFragmentSaveKeywordsConsumer(
    private val action: RoomFragmentKeywordSaveAction,
    private val keywords: List<String>
) : Consumer<Status> {
    /**
     * The Status value is never inspected, so any emitted status counts as success.
     */
    override fun accept(status: Status) {
        DanmuKeywords.update(keywords)
        Strings.showToast(action.fragment, R.string.msg_save_success, Toast.LENGTH_SHORT)
        action.dialog.dismiss()
    }

}
