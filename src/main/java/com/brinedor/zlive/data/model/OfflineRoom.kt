package com.brinedor.zlive.data.model

/**
 * @param room 离线房间信息
 */
data class OfflineRoom(
        val room: Room
)
