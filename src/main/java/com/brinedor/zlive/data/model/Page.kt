/*
 * Gson fills the paging metadata and items from JSON, and from wraps an in-memory list as one
 * complete page.
 */
package com.brinedor.zlive.data.model

import com.google.gson.annotations.SerializedName

data class Page<T>(
    @SerializedName("has_next")
    val hasNext: Boolean,
    @SerializedName("items")
    val items: List<T>,
    @SerializedName("total_page")
    val totalPage: Int,
    @SerializedName("page")
    val page: Int,
    @SerializedName("per_page")
    val perPage: Int,
    @SerializedName("total_count")
    val totalCount: Int
) {

    fun isEmpty(): Boolean = items.isEmpty()

    companion object {
        fun <T> from(list: List<T>): Page<T> {
            // A list of 3 items gives hasNext false, totalPage 1, page 1, perPage 3 and totalCount
            // 3.
            return Page(false, list, 1, 1, list.size, list.size)
        }
    }
}
