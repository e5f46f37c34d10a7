/*
 * Connects to the LongZhu chat websocket for one room and turns its JSON chat messages into Danmu
 * events. onCreate first calls getCookie, which makes a blocking HTTP request to the join-room
 * endpoint. It puts the returned cookies in the Cookie header of the websocket request and passes
 * that request to connect. Text frames then reach parseMessage, which emits chat entries to the
 * emitter and only logs heat updates.
 */
package com.brinedor.zlive.data.source.longzhu

import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import timber.log.Timber
import okhttp3.Request
import com.brinedor.zlive.data.source.Danmu
import com.brinedor.zlive.data.source.DanmuWebSocketClient
import com.brinedor.zlive.data.source.Platform
import com.brinedor.zlive.data.source.cookies
import com.brinedor.zlive.data.source.model.Room
import com.brinedor.zlive.data.source.model.VideoInfo
import java.nio.ByteBuffer

class LongZhuDanmuClient(httpClient: OkHttpClient, parser: JsonParser, private val platform: Platform,
                         room: Room, info: VideoInfo) :
        DanmuWebSocketClient(httpClient, parser, room, info) {
    /**
     * Replaces the base class heartbeat interval with 5; the base class decides the unit.
     */
    init { heartInterval = 5L }

    private fun getCookie(): String {
        val request = Request.Builder().apply {
            url("https://mbtga.longzhu.com/chatroom/joinroom?version=3.9.3&device=6&packageId=&roomId=${room.id}")
            addHeader("User-Agent", platform.agent())
        }.build()
        // execute runs on the caller's thread and throws IOException on network failure, so
        // onCreate fails before connecting; use closes the response once cookies are read.
        return client.newCall(request).execute().use { it.cookies() }
    }

    override fun onCreate() {
        val request = Request.Builder().apply {
            url("wss://mbgows.plu.cn:8806/?room_id=${room.id}&group=0")
            addHeader("User-Agent", platform.agent())
            addHeader("Cookie", getCookie())
        }.build()
        connect(request)
    }

    override fun heart(): Boolean = true

    override fun parseMessage(message: String) {
        val rootObj = parser.parse(message).asJsonObject
        val type = rootObj.getAsJsonPrimitive("type").asString
        // Message types other than chat and heatValue are dropped without output.
        if (type == "chat") {
            val msgObj = rootObj.getAsJsonObject("msg")
            val userObj = msgObj.getAsJsonObject("user")
            // The id is read from the root object, while content and user sit under msg; all four
            // values are trimmed before the Danmu is built.
            val id = rootObj.getAsJsonPrimitive("id").asString.trim()
            val content = msgObj.getAsJsonPrimitive("content").asString
                    .trim()
            val nick = userObj.getAsJsonPrimitive("username").asString.trim()
            val uid = userObj.getAsJsonPrimitive("uid").asString.trim()
            val danmu = Danmu(id, uid, nick, content)
            emitter.onNext(danmu)
        } else if (type == "heatValue") {
            Timber.i("receive heatValue")
        }
    }

    override fun parseMessage(buffer: ByteBuffer) {
    }

    override fun join(): Boolean = true
}
