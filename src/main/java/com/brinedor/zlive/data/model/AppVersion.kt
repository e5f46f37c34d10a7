/*
 * Holds an app release description that Gson parses from snake_case JSON keys, with a force flag,
 * a numeric version code and optional download links.
 */
package com.brinedor.zlive.data.model

import com.google.gson.annotations.SerializedName

data class AppVersion(
    @SerializedName("changelog")
    val changelog: String?,
    @SerializedName("force")
    val force: Boolean,
    @SerializedName("url")
    val url: String?,
    @SerializedName("direct_url")
    val directUrl: String?,
    @SerializedName("version_code")
    val versionCode: Int,
    @SerializedName("version_name")
    val versionName: String?
)
