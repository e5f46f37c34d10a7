package com.brinedor.zlive.data.model

import com.google.gson.annotations.SerializedName

/**
 * 订单
 */
data class Order(
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("num")
    val num: String,
    @SerializedName("paid_at")
    val paidAt: String? = null,
    @SerializedName("pay_id")
    val payId: String,
    @SerializedName("pay_type")
    val payType: Int,
    @SerializedName("price")
    val price: Double,
    @SerializedName("real_price")
    val realPrice: Double,
    @SerializedName("title")
    val title: String,
    @SerializedName("uid")
    val uid: Int
)
