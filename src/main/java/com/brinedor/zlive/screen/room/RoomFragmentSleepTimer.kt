/*
 * Counts down to closing the room. Each tick rewrites the confirm dialog's message with the whole
 * seconds left, and when the countdown finishes the dialog is dismissed and the activity is
 * finished.
 */
package com.brinedor.zlive.screen.room

import android.os.CountDownTimer
import androidx.appcompat.app.AlertDialog
import timber.log.Timber
import com.brinedor.zlive.R
import com.brinedor.zlive.util.logException

class RoomFragmentSleepTimer(
    private val fragment: RoomFragment,
    private val dialog: AlertDialog,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        // Any exception while closing is passed to logException rather than thrown out of the
        // timer callback.
        try {
            Timber.i("sleep CountDownTimer onFinish")
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            // finish is skipped when the activity is already destroyed.
            if (!fragment.act.isDestroyed) {
                fragment.act.finish()
            }
        } catch (e: Exception) {
            logException(e)
        }
    }

    /**
     * Integer division drops the remainder, so 4999 ms left shows as 4 seconds.
     */
    override fun onTick(millisUntilFinished: Long) {
        dialog.setMessage(
            fragment.getString(
                R.string.message_sleep_confirm,
                millisUntilFinished / 1000
            )
        )
    }

}
