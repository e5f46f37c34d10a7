/*
 * Reads a room's chat over a WebSocket. `onCreate` makes a blocking HTTP call for viewer
 * credentials and cookies, stores them in fields, and opens the socket with the cookies plus
 * `gid`. `join` builds a login request from those fields and the `chatroom_id` extra. `heart`
 * sends a keep-alive. Each outgoing frame is a 12-byte little-endian header followed by UTF-8
 * JSON. `parseMessage` skips that header and emits chat messages. `onCreate` must finish before
 * `join`, because `sid` is lateinit and `join` throws if it has not been set.
 */
package com.brinedor.zlive.data.source.zhanqi

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Cookie
import okhttp3.OkHttpClient
import timber.log.Timber
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString
import com.brinedor.zlive.data.source.Danmu
import com.brinedor.zlive.data.source.DanmuWebSocketClient
import com.brinedor.zlive.data.source.model.Room
import com.brinedor.zlive.data.source.model.VideoInfo

import java.nio.ByteBuffer
import java.nio.ByteOrder

class ZhanqiDanmuClient(
        client: OkHttpClient,
        parser: JsonParser,
        room: Room,
        videoInfo: VideoInfo
) : DanmuWebSocketClient(client, parser, room, videoInfo) {

    /**
     * These fields are set in onCreate from the viewer response and read by join.
     */
    private var uid = 0
    private var gid: Long = 0
    private lateinit var sid: String
    private var timestamp: Long = 0

    override fun onCreate() {
        // get room viewer info
        var url = "https://m.zhanqi.tv/api/public/room.viewer?"
        url += "uid=" + room.uid + "&_t=" + System.currentTimeMillis()
        var request = Request.Builder()
                .addHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.100 Safari/537.36")
                .url(url)
                .build()
        // execute() blocks the calling thread, and the `!!` on the body throws if the body is
        // null.
        val response: Response = client.newCall(request).execute()
        val cookies = Cookie.parseAll(request.url(), response.headers())

        val json = parser.parse(response.body()!!.string()).asJsonObject
                .getAsJsonObject("data")
        gid = json["gid"].asLong
        sid = json["sid"].asString
        uid = json["uid"].asInt
        timestamp = json["timestamp"].asLong
        // Cookies a=1 and b=2 become "a=1; b=2", and the header sent is then "a=1; b=2; gid=7".
        val cookie = buildString {
            cookies.forEachIndexed { index, cookie ->
                if (index > 0) {
                    append(";")
                    append(" ")
                }
                append(cookie.name())
                append("=")
                append(cookie.value())
            }
        }
        request = Request.Builder()
                .url("wss://gw.zhanqi.tv/")
                .addHeader("Origin", "https://m.zhanqi.tv")
                .addHeader("Cookie", if (cookie.isEmpty()) "gid=$gid" else "$cookie; gid=$gid")
                .build()
        connect(request)
    }

    private fun send(cmd: String): Boolean {
        Timber.d("send $cmd")
        val payload = cmd.toByteArray(Charsets.UTF_8)
        // The header fields are 2 + 4 + 4 + 2 bytes, which sum to HEADER_LEN (12).
        val buffer = ByteBuffer.allocate(HEADER_LEN + payload.size)
        buffer.order(ByteOrder.LITTLE_ENDIAN)

        buffer.putShort(52411.toShort()) // magic
        buffer.putInt(0)
        buffer.putInt(cmd.length)
        buffer.putShort(10000)
        buffer.put(payload)
        // After the puts, the position sits at the end. Without rewind, ByteString.of would copy
        // zero remaining bytes.
        buffer.rewind()
        // The method returns false only when there is no socket. Otherwise it returns true,
        // without checking WebSocket.send's result.
        return socket?.let {
            (it as WebSocket).send(ByteString.of(buffer))
            true
        } ?: false
    }

    override fun join(): Boolean {
        val json = JsonObject()
        json.addProperty("cmdid", "loginreq")
        json.addProperty("roomid", room.id.toInt())
        // The cast throws if extras has no `chatroom_id` or holds a non-String under that key.
        json.addProperty("chatroomid", videoInfo.extras["chatroom_id"] as String)
        json.addProperty("gid", gid)
        json.addProperty("sid", sid)
        json.addProperty("t", 0) // zero
        json.addProperty("r", 0) // zero
        json.addProperty("device", 1)
        json.addProperty("fhost", "mzhanqi")
        json.addProperty("uid", 0)
        json.addProperty("timestamp", timestamp)

        return send(json.toString())
    }

    override fun heart(): Boolean {
        return send("{\"cmdid\": \"keeplive\"}")
    }

    override fun parseMessage(buffer: ByteBuffer) {
        // A 40-byte frame yields a 28-byte payload. A frame shorter than 12 bytes gives a negative
        // size and throws.
        val payload = ByteArray(buffer.limit() - HEADER_LEN)
        buffer.position(HEADER_LEN)
        buffer.get(payload)
        val text = String(payload, Charsets.UTF_8)
        val json = parser.parse(text).asJsonObject
        // Frames with any other cmdid are dropped, and a frame without cmdid throws here.
        when (json["cmdid"].asString) {
            "chatmessage" -> {
                emitter.onNext(Danmu(
                        json["chatid"].asString,
                        json["fromuid"].asString,
                        json["fromname"].asString,
                        json["content"].asString
                ))
            }
        }
    }

    companion object {
        private const val HEADER_LEN = 12
    }
}
