/*
 * Gson-mapped followed rooms, split into online and offline lists, either of which may be null.
 */
package com.brinedor.zlive.data.model

import com.google.gson.annotations.SerializedName

data class FollowRoomStatus(
    @SerializedName("online")
    val online: List<Room>?,
    @SerializedName("offline")
    val offline: List<Room>?
)
