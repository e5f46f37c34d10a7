/*
 * Plain Cdn carrying a nullable code and name, mapped by Gson.
 */
package com.brinedor.zlive.data.source.model

import com.google.gson.annotations.SerializedName

data class SimpleCdn(
        @SerializedName("code") override val code: String?,
        @SerializedName("name") override val name: String?
) : Cdn()
