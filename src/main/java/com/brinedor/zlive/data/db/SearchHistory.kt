/*
 * Stores one search keyword with its sort position, and names its database table and columns.
 */
package com.brinedor.zlive.data.db

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchHistory(
    @Expose @SerializedName("sort") var sort: Int,
    @Expose @SerializedName("keyword") val keyword: String?
) {

    companion object {
        const val TABLE_NAME = "search_history"
        const val COLUMN_KEYWORD = "keyword"
        const val COLUMN_SORT = "sort"
    }
}
