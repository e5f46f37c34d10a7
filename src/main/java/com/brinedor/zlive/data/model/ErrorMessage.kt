/*
 * Describes a server error payload parsed by Gson, and from() turns any Throwable into one. An
 * HttpException is parsed from its response error body, and a DisplayableException keeps its own
 * code and message. Anything else falls back to status 100 with a localized unknown-error text.
 */
package com.brinedor.zlive.data.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import timber.log.Timber
import com.brinedor.zlive.R
import com.brinedor.zlive.ZApp
import com.brinedor.zlive.data.DisplayableException
import retrofit2.HttpException

data class ErrorMessage(
    @SerializedName("status")
    val status: Int,
    @SerializedName("msg")
    val msg: String?,
    @SerializedName("data")
    val data: JsonElement? = null
) {

    companion object {

        const val ERROR_NEED_PAY = 700
        inline fun from(e: Throwable): ErrorMessage {
            if (e is HttpException) {
                val text = e.response()?.errorBody()?.string()
                val gson = ZApp.component().gson()
                // If the body is not valid ErrorMessage JSON, the failure is only logged and
                // control drops to the generic fallback.
                try {
                    return gson.fromJson(text, ErrorMessage::class.java)
                } catch (e: Exception) {
                    Timber.w(e)
                }
            } else if (e is DisplayableException) {
                return ErrorMessage(
                    status = e.code,
                    msg = e.message ?: ZApp.get().getString(R.string.error_unknown_error, e.message)
                )
            }
            // Unparsable server errors and any other throwable end up here
            return ErrorMessage(status = 100, msg = ZApp.get().getString(R.string.error_unknown_error, e.message))
        }
    }
}
