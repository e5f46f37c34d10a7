/*
 * Completion listener for an instance-ID request: on failure it logs the exception, and otherwise
 * it logs the returned token, both at info level.
 */
package com.brinedor.zlive.step

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import timber.log.Timber
object FcmTokenListener: OnCompleteListener<InstanceIdResult> {
    override fun onComplete(task: Task<InstanceIdResult>) {
        if (!task.isSuccessful) {
            Timber.i(task.exception, "getInstanceId failed")
            return
        }
        Timber.i(StringBuilder("fcm token=").append(task.result!!.token).toString())
    }
}
