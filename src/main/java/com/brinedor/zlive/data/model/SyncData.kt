/*
 * Gson bundles the follows strings and CustomChannel records into one JSON object.
 */
package com.brinedor.zlive.data.model

import com.google.gson.annotations.SerializedName
import com.brinedor.zlive.data.db.CustomChannel

data class SyncData(
        @SerializedName("follows") val follows: List<String>,
        @SerializedName("channels") val channels: List<CustomChannel>
)
