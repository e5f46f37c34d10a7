/*
 * Gson maps payment settings from JSON keys onto these properties, and message and alipayRedPet
 * have empty-string defaults for Kotlin callers.
 */
package com.brinedor.zlive.data.model

import com.google.gson.annotations.SerializedName

/**
 * The prices and perUnitDays are plain Ints with no range check in this class.
 */
data class PayConfig(
        @SerializedName("allow_custom")
        val allowCustom: Boolean,
        @SerializedName("allow_guest")
        val allowGuest: Boolean,
        @SerializedName("full_price")
        val fullPrice: Int,
        @SerializedName("min_price")
        val minPrice: Int,
        @SerializedName("packages")
        val packages: List<PayPackage>,
        @SerializedName("per_unit_days")
        val perUnitDays: Int,
        @SerializedName("message")
        val message: String = "",
        @SerializedName("method")
        val method: String,
        @SerializedName("alipay_redpet")
        val alipayRedPet: String = ""
)
