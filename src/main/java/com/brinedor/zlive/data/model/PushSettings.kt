/*
 * Push settings from JSON: two mutable switches and an optional list of PushAnchor entries.
 */
package com.brinedor.zlive.data.model

import com.google.gson.annotations.SerializedName

data class PushSettings(
    @SerializedName("dont_disturb") var dontDisturb: Boolean,
    @SerializedName("enable") var enable: Boolean,
    @SerializedName("anchors") var anchors: List<PushAnchor>? = null
)
