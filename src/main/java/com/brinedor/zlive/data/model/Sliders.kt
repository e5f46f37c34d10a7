/*
 * Describes an image carousel parsed by Gson: playback and display settings such as autoplay,
 * title visibility, animation name, delay, aspect ratio and maximum width, plus the ordered list
 * of slides it shows.
 */
package com.brinedor.zlive.data.model

import com.google.gson.annotations.SerializedName

data class Sliders(
        @SerializedName("auto_play")
        val autoPlay: Boolean,
        @SerializedName("show_title")
        val showTitle: Boolean,
        @SerializedName("scene")
        val scene: String,
        @SerializedName("anim")
        val anim: String,
        @SerializedName("delay_time")
        val delayTime: Int,
        @SerializedName("aspect")
        val aspect: Float,
        @SerializedName("max_width")
        val maxWidth: Int,
        @SerializedName("auto_remove")
        val autoRemove: Boolean,
        @SerializedName("items")
        val items: List<Item>
) {
    /**
     * One element of the items array, mapped field by field from its JSON keys, including the
     * is_ad flag.
     */
    data class Item(
            @SerializedName("image")
            val image: String,
            @SerializedName("label")
            val label: String,
            @SerializedName("is_ad")
            val isAd: Boolean,
            @SerializedName("title")
            val title: String,
            @SerializedName("uri")
            val uri: String,
            @SerializedName("id")
            val id: Int
    )
}
