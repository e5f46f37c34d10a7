/*
 * Gson-bound record for one Huya CDN line, holding stream name and FLV URL pieces next to the code
 * and name that Cdn requires.
 */
package com.brinedor.zlive.data.source.huya

import com.google.gson.annotations.SerializedName
import com.brinedor.zlive.data.source.model.Cdn

/**
 * The JSON key "url" is bound to name, and flvNoRatioUrl is the only non-null, mutable field.
 */
data class HuyaCdn(
        @SerializedName("code")
        override val code: String?,
        @SerializedName("url")
        override val name: String?,
        @SerializedName("stream_name")
        val streamName: String?,
        @SerializedName("flv_url")
        val flvUrl: String?,
        @SerializedName("flv_url_suffix")
        val flvUrlSuffix: String?,
        @SerializedName("flv_anti_code")
        val flvAntiCode: String?,
        @SerializedName("flv_no_ratio_url")
        var flvNoRatioUrl: String
) : Cdn()
