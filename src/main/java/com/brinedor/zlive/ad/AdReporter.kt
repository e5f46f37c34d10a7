/*
 * Reports ad lifecycle callbacks for one placement: most are logged with posId and all are sent as
 * named analytics events.
 */
package com.brinedor.zlive.ad

import timber.log.Timber
import com.brinedor.zlive.util.event

class AdReporter(private val posId: String) {

    fun onClick() {
        Timber.i("$posId onClick")
        event("AdClick")
    }

    fun onClose() {
        Timber.i("$posId onClose")
        event("AdClose")
    }

    fun onError(msg: String?) {
        // Not logged. A null message is sent as an empty string.
        event("AdError", mapOf("msg" to (msg ?: "")))
    }

    fun onExposed() {
        Timber.i("$posId onExposed")
        event("AdExposed")
    }

    fun onPresent() {
        Timber.i("$posId : onPresent")
        event("AdPresent")
    }
}
