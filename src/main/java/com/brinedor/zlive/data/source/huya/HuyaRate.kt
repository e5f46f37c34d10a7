/*
 * Gson-bound Huya quality option whose url, level and optional des satisfy Rate, with bitRate
 * carrying the JSON "bit_rate" value.
 */
package com.brinedor.zlive.data.source.huya

import com.google.gson.annotations.SerializedName
import com.brinedor.zlive.data.source.model.Rate
import com.brinedor.zlive.data.source.model.RateLevel

data class HuyaRate(
        @SerializedName("url")
        override val url: String,
        @SerializedName("level")
        override val level: RateLevel,
        @SerializedName("bit_rate")
        val bitRate: Int,
        @SerializedName("des")
        override val des: String? = null
) : Rate()
