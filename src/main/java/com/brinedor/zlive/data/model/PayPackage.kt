/*
 * One purchasable package from JSON: a day count, an optional description and an integer price.
 */
package com.brinedor.zlive.data.model

import com.google.gson.annotations.SerializedName

data class PayPackage(
    @SerializedName("days") val days: Int,
    @SerializedName("des") val des: String?,
    @SerializedName("price") val price: Int
)
