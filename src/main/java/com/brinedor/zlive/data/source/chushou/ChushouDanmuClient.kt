/*
 * Polls the chushou chat endpoint for a room's live comments. Each next call adds the breakpoint
 * from the previous reply when there is one. It then stores the reply's new interval and
 * breakpoint. Only items of type 1 are kept. Their nickname and content may come wrapped in a JSON
 * tag that also holds a color, and parseItem unwraps it. The color text goes through
 * platform.parseColor.
 */
package com.brinedor.zlive.data.source.chushou

import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import com.brinedor.zlive.data.source.Danmu
import com.brinedor.zlive.data.source.DanmuPollingClient
import com.brinedor.zlive.data.source.Platform
import com.brinedor.zlive.data.source.get
import com.brinedor.zlive.data.source.model.Room
import com.brinedor.zlive.data.source.model.VideoInfo

/**
 * Chushou Danmu Client
 *
 * ```
 * {
 *   data: {
 *     "items": [
 *      {
 *        "type": 1,
 *        "content": "<![JSON[{\"content\":\"666啊！\",\"fontColor\":\"0094db\"}]]>",
 *        "user": {
 *          "uid": "...",
 *          "nickname": "<![JSON[{\"content\":\"...\",\"fontColor\":\"ed460d\"}]]>"
 *        },
 *        "id": "iR9vdz1ghqk5rAxgk72b6sPUHelZMLaU"
 *      }
 *    ],
 *    "interval": 2101,
 *    "breakpoint": "1sSEIOhzA0fmjoi0xJidBi78Pztd97KI"
 *  }
 * }
 * ```
 */
class ChushouDanmuClient(
    client: OkHttpClient,
    parser: JsonParser,
    private val platform: Platform,
    room: Room,
    info: VideoInfo
) : DanmuPollingClient(client, parser, room, info) {

    /**
     * Null until the first reply; after that every request carries the last breakpoint value.
     */
    private var breakpoint: String? = null

    private fun parseItem(content: String): Pair<String, String?> {
        // "<![JSON[{\"content\":\"hi\",\"fontColor\":\"0094db\"}]]>" gives ("hi", "0094db"), while
        // plain "hi" gives ("hi", null).
        val start = content.indexOf(JSON_TAG)
        if (start >= 0) {
            // lastIndexOf takes the final terminator, so a "]]>" inside the payload does not cut
            // the JSON short.
            val end = content.lastIndexOf("]]>")
            val json = parser.parse(content.substring(start + JSON_TAG.length, end)).asJsonObject
            return json.get("content").asString to json.get("fontColor").asString
        } else return content to null
    }

    override fun next(time: Long): List<Danmu> {
        var url = "https://chat.chushou.tv/chat/get.htm?style=2&roomId=${room.id}"
        breakpoint?.also {
            url = "$url&breakpoint=$it"
        }
        val response = client.get(url)
        val data = parser.parse(response).asJsonObject.getAsJsonObject("data")
        // Overwrites the inherited interval with the server's value, e.g. 2101, on every poll.
        interval = data.get("interval").asLong
        breakpoint = data.get("breakpoint").asString
        return data.getAsJsonArray("items")
            .filter { it.asJsonObject.get("type").asInt == 1 }
            .map {
                val item = it.asJsonObject
                val user = item.getAsJsonObject("user")
                val nicknameObj =
                    parseItem(user.get("nickname").asString)
                val contentObj = parseItem(item.get("content").asString)
                Danmu(
                    item.get("id").asString,
                    user.get("uid").asString,
                    nicknameObj.first,
                    contentObj.first,
                    0
                ).apply {
                    // A color is set only when the wrapped form supplied fontColor; plain text
                    // leaves it null.
                    nickColor = nicknameObj.second?.run { platform.parseColor(this) }
                    contentColor = contentObj.second?.run { platform.parseColor(this) }
                }
            }
    }

    companion object {
        private const val JSON_TAG = "<![JSON["
    }

}
