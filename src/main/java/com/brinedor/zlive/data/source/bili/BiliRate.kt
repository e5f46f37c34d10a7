package com.brinedor.zlive.data.source.bili

import com.google.gson.annotations.SerializedName
import com.brinedor.zlive.data.source.model.Rate
import com.brinedor.zlive.data.source.model.RateLevel

/**
 * qn is the site's quality number, which switchRate asks the play url for.
 */
data class BiliRate(
        @SerializedName("url")
        override val url: String,
        @SerializedName("level")
        override val level: RateLevel,
        @SerializedName("des")
        override val des: String?,
        @SerializedName("qn")
        val qn: String
) : Rate()
