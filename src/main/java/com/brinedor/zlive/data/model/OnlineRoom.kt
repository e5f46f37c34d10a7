package com.brinedor.zlive.data.model

/**
 * @param room 直播房间信息
 */
data class OnlineRoom(
        val room: Room
)
