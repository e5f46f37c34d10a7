/*
 * Gson-mapped device identifier record with a numeric id and optional iccid, imei, imsi and uuid
 * strings.
 */
package com.brinedor.zlive.data.model

import com.google.gson.annotations.SerializedName

data class CompatID(
    @SerializedName("iccid")
    val iccid: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("imei")
    val imei: String?,
    @SerializedName("imsi")
    val imsi: String?,
    @SerializedName("uuid")
    val uuid: String?
)
