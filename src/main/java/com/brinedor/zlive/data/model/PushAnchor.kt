/*
 * One anchor's push entry in JSON. All of its fields are mutable, and nick and site_id default to
 * null.
 */
package com.brinedor.zlive.data.model

import com.google.gson.annotations.SerializedName

data class PushAnchor(
    @SerializedName("aid") var aid: String?,
    @SerializedName("allow") var allow: Boolean,
    @SerializedName("nick") var nick: String? = null,
    @SerializedName("site_id") var site_id: String? = null
)
