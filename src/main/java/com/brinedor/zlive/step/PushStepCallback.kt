package com.brinedor.zlive.step

import timber.log.Timber as Logger2
import com.tencent.android.tpush.XGIOperateCallback

/**
 * Results of bindAccount are only logged and never retried.
 */
class PushStepCallback : XGIOperateCallback {
    override fun onFail(data: Any?, errorCode: Int, msg: String?) {
        Logger2.e("operate success, data=${data}, errorCode=${errorCode}, msg=${msg}")
    }

    override fun onSuccess(data: Any?, flag: Int) {
        Logger2.i("operate success, data=${data}, flag=${flag}")
    }
}
