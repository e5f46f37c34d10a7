/*
 * Recommendation payload from JSON: an optional Feed list and optional Sliders.
 */
package com.brinedor.zlive.data.model

import com.google.gson.annotations.SerializedName

data class Recommend(
    @SerializedName("feeds") val feeds: List<Feed>?,
    @SerializedName("sliders") val sliders: Sliders?
)
