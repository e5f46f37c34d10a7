/*
 * Handles the positive button of the feedback dialog, as installed by
 * RoomFragmentFeedbackShowListener, by reading the description field and either flagging it or
 * sending it.
 */
package com.brinedor.zlive.screen.room

import android.view.View
import com.brinedor.zlive.R

internal class RoomFragmentFeedbackClickListener(
    private val listener: RoomFragmentFeedbackShowListener
) : View.OnClickListener {
    override fun onClick(v: View) {
        val des = listener.anko.desField.text.toString()
        if (des.isEmpty()) {
            listener.anko.inputLayout.error =
                listener.fragment.act.getString(R.string.error_empty_des)
            // Returning here leaves the dialog open so the user can type a description.
            return
        }
        listener.fragment.presenter.feedback(des, listener.fragment.act.window.decorView)
        listener.dialog.dismiss()
    }
}
