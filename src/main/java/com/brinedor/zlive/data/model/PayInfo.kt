/*
 * Holds a payment response parsed from JSON by Gson, with each property bound to its key through
 * @SerializedName. Most text fields are nullable. expiredIn, needInput, payType and price are
 * primitives, and redirectUrl defaults to null.
 */
package com.brinedor.zlive.data.model

import com.google.gson.annotations.SerializedName

data class PayInfo(
    @SerializedName("content") val content: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("expired_in") val expiredIn: Int,
    @SerializedName("img_url") val imgUrl: String?,
    @SerializedName("msg") val msg: String?,
    @SerializedName("need_input") val needInput: Boolean,
    @SerializedName("num") val num: String?,
    @SerializedName("pay_type") val payType: Int,
    @SerializedName("price") val price: Float,
    @SerializedName("real_price") val realPrice: String,
    @SerializedName("return_url") val returnUrl: String?,
    @SerializedName("redirect_url") val redirectUrl: String? = null
) {
    /**
     * Codes for payType, with 0 meaning unknown.
     */
    companion object {
        const val PAY_TYPE_UNKNOWN = 0
        const val PAY_TYPE_ALIPAY = 1
        const val PAY_TYPE_WECHAT = 2
    }
}
