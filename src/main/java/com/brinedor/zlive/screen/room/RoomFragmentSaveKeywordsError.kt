/*
 * An error handler for the keyword save that reports the throwable through toast.
 */
package com.brinedor.zlive.screen.room

import io.reactivex.functions.Consumer
import com.brinedor.zlive.ext.toast

internal object RoomFragmentSaveKeywordsError : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        toast(it)
    }

}
