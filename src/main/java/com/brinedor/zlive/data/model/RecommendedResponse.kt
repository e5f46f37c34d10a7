/*
 * Gson maps this reply as a numeric code plus a list of Recommended entries.
 */
package com.brinedor.zlive.data.model

import com.google.gson.annotations.SerializedName

data class RecommendedResponse(
        @SerializedName("code")
        val code: Int,
        @SerializedName("data")
        val data: List<Recommended>
)
