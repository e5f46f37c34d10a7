/*
 * Gson model of an anchor's avatar and brief, both defaulting to null.
 */
package com.brinedor.zlive.data.source.model

import com.google.gson.annotations.SerializedName

data class Anchor(
        @SerializedName("avatar") val avatar: String? = null,
        @SerializedName("brief") val brief: String? = null
)
