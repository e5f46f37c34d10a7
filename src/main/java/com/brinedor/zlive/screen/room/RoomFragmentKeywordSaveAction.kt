/*
 * Saves an edited keyword list through RoomPresenter and subscribes, sending success to
 * RoomFragmentSaveKeywordsConsumer and errors to RoomFragmentSaveKeywordsError.
 */
package com.brinedor.zlive.screen.room

import com.brinedor.zlive.widget.RoomSheetDialog

internal class RoomFragmentKeywordSaveAction(
    val fragment: RoomFragment,
    val dialog: RoomSheetDialog
) : (List<String>) -> Unit {
    /**
     * The presenter is cast to RoomPresenter, so any other presenter type throws
     * ClassCastException.
     */
    override fun invoke(keywords: List<String>) {
        (fragment.presenter as RoomPresenter).saveDanmuKeywords(keywords)
            .subscribe(
                RoomFragmentSaveKeywordsConsumer(
                    this,
                    keywords
                ),
                RoomFragmentSaveKeywordsError
            )
    }

}
