/*
 * Streams chat messages for one room over a WebSocket: onCreate fetches a signed host list and a
 * token, then connects, and join sends that token inside a framed JSON packet. Each incoming
 * binary frame goes to parseMessage, which reads headers with nextPacket, inflating a compressed
 * body and re-reading it as packets chained through next. Each chained body is parsed as JSON and
 * dispatched on its cmd field, and only chat entries become Danmu items on the emitter. join reads
 * the token that onCreate stores, so it sends the empty default if it runs before onCreate has
 * finished.
 */
package com.brinedor.zlive.data.source.bili

import com.github.salomonbrys.kotson.array
import com.github.salomonbrys.kotson.get
import com.github.salomonbrys.kotson.int
import com.github.salomonbrys.kotson.obj
import com.github.salomonbrys.kotson.string
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okio.ByteString
import okhttp3.OkHttpClient
import timber.log.Timber
import com.brinedor.zlive.data.source.Danmu
import com.brinedor.zlive.data.source.DanmuWebSocketClient
import com.brinedor.zlive.data.source.get
import com.brinedor.zlive.data.source.model.Room
import com.brinedor.zlive.data.source.model.VideoInfo
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Random
import java.util.zip.InflaterInputStream
import kotlin.math.max

class BiliDanmuClient(
  client: OkHttpClient,
  parser: JsonParser,
  room: Room,
  videoInfo: VideoInfo
) : DanmuWebSocketClient(client, parser, room, videoInfo) {
  /**
   * Empty until onCreate stores the token from the response; join sends it as the key property.
   */
  private var token = ""

  override fun onCreate() {
    val query = StringBuilder()
      .append("room_id=")
      .append(room.id).toString()
    // The room_id query goes through signQuery, which adds the app parameters, a timestamp and an
    // MD5 sign.
    val url = "https://api.live.bilibili.com/xlive/app-room/v1/index/getDanmuInfo?${signQuery(query)}"
    val content = get(client, url)
    val data = parser.parse(content).get("data").obj
    val hostList = data.get("host_list").array
    // Picks a random entry of host_list and connects to its wss_port on the /sub path.
    val host = hostList[Random().nextInt(hostList.size())].obj
    val hostname = host.get("host").string
    val port = host.get("wss_port").int
    token = data.get("token").string
    connect("wss://$hostname:$port/sub")
  }

  /**
   * general format of a single message is :
   *
   * <pre>
   * ┌─────────────┬─────────────┬─────────────┬─────────────┬─────────────┬─────────────┐
   * │ Packet      │ Header Size │ Protocol    │ Operation   │ SequenceId  │ Body        │
   * │ Length      │ (2 bytes)   │ Version     │ (4 bytes)   │ (4 bytes)   │ (Variable)  │
   * │ (4 bytes)   │             │ (2 bytes)   │             │             │             │
   * └─────────────┴─────────────┴─────────────┴─────────────┴─────────────┴─────────────┘
   * </pre>
   */

  override fun parseMessage(buffer: ByteBuffer) {
    // nextPacket returns a Packet or throws; an operation not listed below falls through the when
    // and nothing is done.
    val packet = nextPacket(buffer)
    when (packet?.operation) {
      8 -> Timber.v("Connect success")
      3 -> Timber.v("Receive heart reply message")
      // A message packet may head a chain, so every linked packet's content is parsed as its own
      // JSON object, whatever operation that linked packet carries.
      5 -> {
        var pkg: Packet? = packet
        while (pkg != null) {
          val message = pkg.content
          val msg = parser.parse(message).asJsonObject
          handleMessage(msg)
          pkg = pkg.next
        }
      }
    }
  }

  private fun nextPacket(buffer: ByteBuffer): Packet? {
    // Reads the 16-byte header (4+2+2+4+4) in ByteBuffer's default big-endian order, matching the
    // layout above.
    val length = buffer.int
    val headerLen = buffer.short
    val version = buffer.short
    val operation = buffer.int
    val seq = buffer.int
    val contentBytes: ByteArray
    val content: String
    when (version.toInt()) {
      0, 1 -> {
        // Length counts the header, so length 45 with headerLen 16 leaves a 29-byte body; any
        // bytes left in the buffer are read recursively as a following packet.
        contentBytes = ByteArray(length - headerLen)
        buffer[contentBytes]
        content = String(contentBytes)
        val next = if (buffer.hasRemaining()) nextPacket(buffer) else null
        return Packet(
          length, headerLen, version, operation, seq, content,
          next
        )
      }
      2 -> {
        // For a compressed body, the whole rest of the buffer is taken as one zlib stream, not
        // just length - headerLen bytes.
        contentBytes = ByteArray(buffer.remaining())
        buffer[contentBytes]
        val contentInputStream = ByteArrayInputStream(contentBytes)

        val bytes = contentInputStream.use {
          InflaterInputStream(it).use { respInputStream ->
            val bos = ByteArrayOutputStream(max(8192, respInputStream.available()))
            respInputStream.copyTo(bos, 8192)
            bos.toByteArray()
          }
        }
        // The inflated bytes hold complete packets, so parsing restarts on them, and their chain
        // is returned in place of this packet.
        return nextPacket(ByteBuffer.wrap(bytes))
      }
      else -> throw Exception("Not support version: $version")

    }

  }


  private fun handleMessage(msg: JsonObject) {
    val cmd = msg.get("cmd").string
    // Only DANMU_MSG produces output; any other cmd, listed or not, is dropped.
    when (cmd) {
      "DANMU_MSG" -> {
        // Errors reading the info array are caught and logged, so one malformed chat entry does
        // not end the stream.
        try {
          val info = msg.getAsJsonArray("info")
          val user = info[2].asJsonArray
          // Danmu gets info[0][4], then user[0] and user[1] from info[2], then info[1], in that
          // order.
          emitter.onNext(
            Danmu(
              info[0].asJsonArray[4].string,
              user[0].string,
              user[1].string,
              info[1].string
            )
          )
        } catch (ex: Exception) {
          Timber.e(ex, "parse bili danmu failed")
        }
      }
      // other commands are ignored
      "SYS_GIFT", "SEND_GIFT", "SYS_MSG", "LIVE", "WELCOME_GUARD", "PREPARING", "WELCOME" -> {
      }
    }
  }


  private fun signQuery(query: String): String {
    // Adds the fixed app parameters and the current Unix seconds, then sorts the key=value pairs
    // as strings so the signed order is fixed: actionKey, appkey, build, device, mobi_app,
    // platform, room_id, ts.
    val params = query.plus(
      "&actionKey=appkey&appkey=$APP_KEY&build=$build&device=$PLATFORM&mobi_app=$MOBI_APP&platform=$PLATFORM&ts=${System.currentTimeMillis() / 1000}"
    ).split("&")
      .sorted()
      .joinToString(separator = "&")
    val digest = MessageDigest.getInstance("MD5")
    // The sign is the MD5 of the sorted query with the secret appended, encoded as UTF-8.
    digest.update(params.plus(SECRET_KEY).toByteArray(charset("utf-8")))
    // BigInteger drops leading zero digits, so padStart restores all 32 hex digits.
    return params.plus("&sign=").plus(BigInteger(1, digest.digest()).toString(16).padStart(32, '0'))
  }

  override fun heart(): Boolean {
    val data = byteArrayOf(0, 0, 0, 16, 0, 16, 0, 1, 0, 0, 0, 2, 0, 0, 0, 1)
    // Returns false when there is no socket yet, as well as when send refuses the frame.
    return socket?.send(ByteString.of(data, 0, data.size)) ?: false
  }

  override fun join(): Boolean {
    val json = JsonObject()
    json.addProperty("uid", 0)
    json.addProperty("roomid", room.id.toInt())
    json.addProperty("protover", 2)
    json.addProperty("platform", "web")
    json.addProperty("key", token)
    val bytes = json.toString().toByteArray()
    // length adds 16 header bytes to the JSON size, so a 100-byte body gives 116, written first as
    // a big-endian int.
    val length = bytes.size + 16
    val rawData = ByteBuffer.allocate(length)
      .putInt(length)
      .put(PackageRepository.JOIN_PACKAGE_PROTOCOL_BYTES)
      .put(bytes)
      .array()
    return socket?.send(ByteString.of(rawData, 0, rawData.size)) ?: false
  }

  /**
   * One decoded packet; next links later packets from the same frame or from an inflated body,
   * forming a singly linked list that parseMessage walks.
   */
  data class Packet(
    val length: Int,
    val headerLen: Short,
    val version: Short,
    val operation: Int,
    val seq: Int,
    val content: String,
    val next: Packet?
  )

  /**
   * Values that signQuery merges into every signed query.
   */
  companion object {
    private const val APP_KEY = "YOUR_APP_KEY"
    private const val SECRET_KEY = "YOUR_APP_SECRET"
    private const val build = "5431000"
    private const val MOBI_APP = "android"
    private const val PLATFORM = "android"
  }
}
