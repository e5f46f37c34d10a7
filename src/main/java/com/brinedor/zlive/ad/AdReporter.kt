package com.brinedor.zlive.ad

import timber.log.Timber as Logger2
import com.brinedor.zlive.util.event

class AdReporter(private val posId: String) {

    fun onClick() {
        Logger2.i("$posId onClick")
        event("AdClick")
    }

    fun onClose() {
        Logger2.i("$posId onClose")
        event("AdClose")
    }

    fun onError(msg: String?) {
        // A null message is sent as an empty string; unlike the other callbacks, nothing is logged
        // here.
        event("AdError", mapOf("msg" to (msg ?: "")))
    }

    fun onExposed() {
        Logger2.i("$posId onExposed")
        event("AdExposed")
    }

    fun onPresent() {
        Logger2.i("$posId : onPresent")
        event("AdPresent")
    }
}
