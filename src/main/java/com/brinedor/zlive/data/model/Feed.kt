/*
 * Gson-mapped feed item with display text, an image, a label, a uri, an id and a position. Only
 * bgColor has a default, so Kotlin callers may leave it out.
 */
package com.brinedor.zlive.data.model

import com.google.gson.annotations.SerializedName

data class Feed(
    @SerializedName("description")
    val description: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("bg_color")
    val bgColor: String? = null,
    @SerializedName("uri")
    val uri: String?,
    @SerializedName("position")
    val position: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("id")
    val id: Int
)
