/*
 * Holds a user account record whose properties Gson fills from snake_case JSON keys.
 */
package com.brinedor.zlive.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only email has a default, so callers may omit it.
 */
data class User(
    @SerializedName("active")
    var active: Boolean,
    @SerializedName("is_guest")
    var isGuest: Boolean,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("nick")
    val nick: String?,
    @SerializedName("active_expired_in")
    val activeExpiredIn: String?
)
