/*
 * Gson-mapped login result with a token and its expired_in value; user is var, so it can be
 * replaced after parsing.
 */
package com.brinedor.zlive.data.model

import com.google.gson.annotations.SerializedName

data class Auth(
    @SerializedName("expired_in")
    val expiredIn: Int,
    @SerializedName("token")
    val token: String?,
    @SerializedName("user")
    var user: User?
)
