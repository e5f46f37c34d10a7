/*
 * Receives the results of push-service operations such as account binding and only logs them:
 * failures at error level, successes at info.
 */
package com.brinedor.zlive.step

import timber.log.Timber
import com.tencent.android.tpush.XGIOperateCallback

class PushStepCallback : XGIOperateCallback {
    override fun onFail(data: Any?, errorCode: Int, msg: String?) {
        Timber.e("operate success, data=${data}, errorCode=${errorCode}, msg=${msg}")
    }

    override fun onSuccess(data: Any?, flag: Int) {
        Timber.i("operate success, data=${data}, flag=${flag}")
    }
}
