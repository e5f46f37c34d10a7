/*
 * Describes one recommended app read from JSON, whose keys match the camelCase property names.
 * Only id, downloadSize and openWithGooglePlay are non-null, and the created and updated times
 * stay as raw strings.
 */
package com.brinedor.zlive.data.model

import com.google.gson.annotations.SerializedName

data class Recommended(
    @SerializedName("id") val id: Int,
    @SerializedName("appName") val appName: String?,
    @SerializedName("packageName") val packageName: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("downloadSize") val downloadSize: Double,
    @SerializedName("openWithGooglePlay") val openWithGooglePlay: Boolean,
    @SerializedName("iconUrl") val iconUrl: String?,
    @SerializedName("createdTime") val createdTime: String?,
    @SerializedName("updatedTime") val updatedTime: String?,
    @SerializedName("downloadUrl") val downloadUrl: String?
)
