/*
 * Reads live comments from a Kuaishou live room over a WebSocket. onCreate asks the GraphQL
 * endpoint for a token and socket URLs, picks one URL at random and connects. join then sends the
 * token, the stream id and a fresh page id, and heart sends a fixed keep-alive frame. Incoming
 * frames go to parseMessage, which reads protobuf-style tag and varint fields and passes payloads
 * to feedDecode. feedDecode logs counters and hands comment entries to commentDecode, which emits
 * one Danmu per comment text.
 */
package com.brinedor.zlive.data.source.kuai

import com.github.salomonbrys.kotson.array
import com.github.salomonbrys.kotson.get
import com.github.salomonbrys.kotson.string
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import timber.log.Timber
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.MediaType
import okio.ByteString
import com.brinedor.zlive.data.source.Danmu
import com.brinedor.zlive.data.source.DanmuWebSocketClient
import com.brinedor.zlive.data.source.get
import com.brinedor.zlive.data.source.model.Room
import com.brinedor.zlive.data.source.model.VideoInfo
import java.nio.ByteBuffer

class KuaishouDanmuClient(
    client: OkHttpClient,
    parser: JsonParser,
    room: Room,
    info: VideoInfo
) : DanmuWebSocketClient(client, parser, room, info) {

  /**
   * Reads a length-prefixed nested message and stops at its end offset, which leaves the buffer
   * just past this comment for feedDecode. A Danmu is emitted when field 3 arrives, using
   * whichever user field 2 last set; if field 3 came first, the id and name are empty strings.
   */
  private fun commentDecode(message: ByteBuffer) {
    val end = message.position() + uint32(message)
    var user = User("", "")
    while (message.position() < end) {
      val tag = uint32(message)
      // Each tag is a varint with the field number above the low three bits and the wire type in
      // them; tag 0x1A is 26, which is field 3 with wire type 2.
      val field = tag.shr(3)
      when (field) {
        1 -> {
          val id = bytes(message)
          Timber.i("id=${String(id)}")
        }
        2 -> {
          user = userDecode(message)
        }
        3 -> {
          val content = String(bytes(message))
          val danmu = Danmu("", user.id, user.username, content)
          emitter.onNext(danmu)
        }
        4 -> {
          val id = String(bytes(message))
        }
        5 -> {
          val color = uint32(message)
        }
        6 -> {
          val content = String(bytes(message))
        }
        else -> {
          skipField(message, tag.and(0x07))
        }
      }
    }
  }

  /**
   * Uses the same length-prefixed framing as commentDecode; fields 1 and 2 give the id and name,
   * and any field that never appears stays an empty string.
   */
  private fun userDecode(message: ByteBuffer): User {
    val end = message.position() + uint32(message)
    var id = ""
    var username = ""

    while (message.position() < end) {
      val tag = uint32(message)
      val field = tag.shr(3)
      when (field) {
        1 -> {
          id = String(bytes(message))
        }
        2 -> {
          username = String(bytes(message))
        }
        3 -> {
          val id = String(bytes(message))
        }
        else -> {
          skipField(message, tag.and(0x07))
        }
      }
    }
    return User(id, username)
  }

  /**
   * Clamps the new position to capacity, so an overlong length ends the caller's loop instead of
   * making position() throw.
   */
  private fun skip(message: ByteBuffer, length: Int) {
    val position = message.position() + length
    if (message.hasRemaining() && position < message.capacity()) {
      message.position(position)
    } else {
      message.position(message.capacity())
    }
  }

  /**
   * Only wire types 0, 1, 2 and 5 move the buffer; any other type leaves the position where it is.
   */
  private fun skipField(message: ByteBuffer, wireType: Int) {
    when (wireType) {
      // Varint: consumes bytes until one has its high bit clear.
      0 -> while (uint(message.get()) >= 0x80) {}
      1 -> skip(message, 8)
      2 -> skip(message, uint32(message))
      5 -> skip(message, 4)
    }
  }

  /**
   * Walks the whole payload. Fields 1 and 2 are logged, and each field 5 holds one comment. Any
   * other field is treated as length-delimited and skipped by its length prefix.
   */
  private fun feedDecode(payload: ByteArray, type: Int, compressType: Int) {
    val message = ByteBuffer.wrap(payload)
    while (message.hasRemaining()) {
      val tag = uint32(message)
      val field = tag.shr(3)
      when (field) {
        1 -> {
          val value = String(bytes(message))
          Timber.i("watchCount: $value")
        }
        2 -> {
          val value = String(bytes(message))
          Timber.i("likeCount: $value")
        }
        5 -> {
          commentDecode(message)
        }
        else -> {
          skip(message, uint32(message))
        }
      }
    }
  }

  private fun string(buffer: ByteBuffer): String {
    return String(bytes(buffer))
  }

  /**
   * Reads a varint length and then that many bytes; check throws IllegalStateException when the
   * length would run past capacity.
   */
  private fun bytes(buffer: ByteBuffer): ByteArray {
    val length = uint32(buffer)
    check(buffer.position() + length <= buffer.capacity()) {
      "count=${length}, position=${buffer.position()}, capacity=${buffer.capacity()}"
    }
    val bytes = ByteArray(length)
    buffer.get(bytes)
    return bytes
  }

  /**
   * Decodes a base-128 varint of up to five bytes, lowest seven-bit group first; the bytes 0x96
   * 0x01 give 0x16 | (1 shl 7) = 22 + 128 = 150.
   */
  private fun uint32(message: ByteBuffer): Int {
    val tmp = uint(message.get())
    var i32 = tmp and 0x7f
    if (tmp < 0x80) {
      return i32
    }

    var next = uint(message.get())
    i32 = i32 or (next.and(0x7f) shl 7)
    if (next < 0x80) {
      return i32
    }

    next = uint(message.get())
    i32 = i32 or (next.and(0x7f) shl 14)
    if (next < 0x80) {
      return i32
    }

    next = uint(message.get())
    i32 = i32 or (next.and(0x7f) shl 21)
    if (next < 0x80) {
      return i32
    }

    next = uint(message.get())
    // The fifth byte adds only four bits, at bits 28 to 31, which completes a 32-bit value.
    i32 = i32 or (next.and(0x0f) shl 28)
    if (next < 0x80) {
      return i32
    }
    check(message.position() + 5 <= message.capacity())
    return i32
  }

  /**
   * Reads a big-endian 4-byte int and masks it while widening, so 0xFFFFFFFF becomes 4294967295
   * rather than -1.
   */
  fun getUnsignedInt(message: ByteBuffer): Long {
    return message.int.toLong() and 0x00000000FFFFFFFFL
  }

  /**
   * Masks to 0..255 so that bytes above 0x7F compare correctly against 0x80.
   */
  private fun uint(byte: Byte): Int {
    return byte.toInt() and 0xff
  }

  /**
   * getUrl also sets token, which join sends later, so it has to run before connect.
   */
  override fun onCreate() {
    val url = getUrl()
    val request = Request.Builder()
      .addHeader(
        "User-Agent",
        "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/73.0.3683.103 Safari/537.36")
      .addHeader(
        "Origin",
        "https://live.kuaishou.com")
      .url(url)
      .build()
    connect(request)
  }

  /**
   * Posts the GraphQL query with the stream id, or an empty string if it is missing, plus the
   * stored cookies. It reads data.webSocketInfo from the reply, and random() throws
   * NoSuchElementException when the URL list is empty.
   */
  private fun getUrl(): String {
    val streamId = videoInfo.extras["streamId"] as String?
    val body = "{\"operationName\":\"WebSocketInfoQuery\",\"variables\":{\"liveStreamId\":\"${streamId ?: ""}\"},\"query\":\"query WebSocketInfoQuery(\$liveStreamId: String) {\\n  webSocketInfo(liveStreamId: \$liveStreamId) {\\n    token\\n    webSocketUrls\\n    __typename\\n  }\\n}\\n\"}"
    val request = Request.Builder()
      .addHeader(
        "User-Agent",
        // pc client
        "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/73.0.3683.103 Safari/537.36")
      .url("https://live.kuaishou.com/m_graphql")
      .header("Referer", this.room.url)
      .header("Cookie", videoInfo.extras["cookies"] as String? ?: "")
      .method("POST", RequestBody.create(MediaType.get("application/json; charset=utf-8"), body))
      .build()
    val json = JsonParser.parseString(get(client, request))
    val data = json["data"]
    val webSocketInfo = data["webSocketInfo"]
    token = webSocketInfo["token"].string
    return webSocketInfo["webSocketUrls"].array.map {
      it.string
    }.random()
  }
  private var token = ""

  override fun join(): Boolean {
    val message = byteArrayOf(
      0x08.toByte(), 0xC8.toByte(), 0x01.toByte(), 0x1A.toByte(), 0xC8.toByte(), 0x01.toByte(), 0x0A.toByte(), 0x98.toByte()
    )
    // getValue throws NoSuchElementException when streamId is absent, unlike getUrl, which falls
    // back to an empty string.
    val streamId = videoInfo.extras.getValue("streamId") as String
    val streamIdBytes = streamId.toByteArray()
    val tokenBytes = token.toByteArray()
    val pageId = generatePageId()
    // The size is the fixed prefix plus each part and the one-byte markers written between them;
    // the puts below must match this sum, or put throws BufferOverflowException.
    val buffer = ByteBuffer.allocate(
      message.size + 1 + tokenBytes.size +
          1 + 1 + streamIdBytes.size +
          1 + 1 + pageId.size
    )
    buffer.put(message)
    buffer.put(0x01.toByte())
    buffer.put(tokenBytes)
    buffer.put(0x12.toByte())
    buffer.put(0x0B.toByte())
    buffer.put(streamIdBytes)
    buffer.put(0x3A.toByte())
    buffer.put(0x1E.toByte())
    buffer.put(pageId)
    // ByteString.of copies from the current position to the limit, so the buffer is rewound first.
    buffer.rewind()

    val socket = socket
    // With no open socket nothing is sent, but the method still reports true.
    if (socket != null) {
      val data = ByteString.of(buffer)
      socket.send(data)
    }
    return true
  }

  private fun generatePageId(): ByteArray {
    // 16位随机字符，加上下划线和当前时间戳
    val charset = "bjectSymhasOwnProp0123456789ABCDEFGHIJKLMNQRTUVWXYZdfgiklquvxz".toByteArray(Charsets.UTF_8)
    // Every character in the charset is ASCII, so each takes one byte and the UTF-8 round trip
    // keeps 16 characters ahead of the underscore.
    return ((0 until 16).map { charset.random() }
      .toByteArray()
      .toString(Charsets.UTF_8) + "_${System.currentTimeMillis()}")
      .toByteArray(Charsets.UTF_8)
  }

  override fun heart(): Boolean {
    val body = byteArrayOf(
      8,
      1,
      26,
      7,
      8,
      219.toByte(),
      194.toByte(),
      199.toByte(),
      200.toByte(),
      139.toByte(),
      46
    )
    val buffer = ByteBuffer.allocate(body.size)
    buffer.put(body)
    buffer.rewind()
    val socket = socket
    if (socket != null) {
      val data = ByteString.of(buffer)
      socket.send(data)
    }
    return true
  }


  /**
   * Returns at once for any frame whose type field is not 310 and drops the rest of that frame. If
   * field 3 repeats, the last payload wins, and with no field 3 nothing is decoded.
   */
  override fun parseMessage(message: ByteBuffer) {
    var type = 0
    var compressType = 0
    var messageBytes: ByteArray? = null
    while (message.hasRemaining()) {
      val tag = uint32(message)
      val field = tag.shr(3)
      when (field) {
        1 -> {
          type = uint32(message)
          if (type != 310) {
            return
          }

        }
        2 -> {
          compressType = uint32(message)
        }
        3 -> {
          messageBytes = bytes(message)
        }
        else -> {
          skipField(message, tag.and(0x07))
        }
      }
    }
    if (messageBytes != null) {
      feedDecode(messageBytes, type, compressType)
    }

  }

  data class Message(val type: Int, val compressType: Int, val payload: ByteArray)

  private data class User(val id: String, val username: String)
}
