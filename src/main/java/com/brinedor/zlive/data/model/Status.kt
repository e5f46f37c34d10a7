/*
 * A generic result holding a status number, an optional message and a raw JSON payload for callers
 * to decode.
 */
package com.brinedor.zlive.data.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class Status @JvmOverloads constructor(
        @SerializedName("status")
        var status: Int,
        @SerializedName("msg")
        val msg: String = "",
        @SerializedName("data")
        var data: JsonElement? = null
)
