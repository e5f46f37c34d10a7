/*
 * Connects to a WebSocket host read from a config endpoint and exchanges length-prefixed binary
 * packets for a room's chat. Each outgoing packet is a 16-byte big-endian header (total length,
 * header length, version, op, sequence), optionally followed by a body. heart sends a bare header,
 * and join sends the room id as a JSON body. parseMessage walks every packet in an incoming
 * buffer, starts the heartbeat on op 8 and emits Danmu from op 5 bodies.
 */
package com.brinedor.zlive.data.source.huomao

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import timber.log.Timber
import okio.ByteString
import okhttp3.OkHttpClient
import com.brinedor.zlive.data.source.Danmu
import com.brinedor.zlive.data.source.DanmuWebSocketClient
import com.brinedor.zlive.data.source.get
import com.brinedor.zlive.data.source.model.Room
import com.brinedor.zlive.data.source.model.VideoInfo

import java.nio.ByteBuffer

class HuomaoDanmuClient(
    client: OkHttpClient,
    parser: JsonParser,
    room: Room,
    info: VideoInfo
) : DanmuWebSocketClient(
    client, parser, room, info
) {

  companion object {
    /**
     * Byte size of the fixed header. parseMessage also uses it as the minimum it needs before
     * reading another packet.
     */
    private const val HEADER_SIZE = 16
  }

  override fun onCreate() {
    val rsp = client[
        "https://www.huomao.com/ajax/goimConf?type=h5"
    ]
    val host = parser.parse(rsp)
        .asJsonObject["host_wss"].asString

    connect(host)
  }

  override fun heart(): Boolean {
    // rewind moves the position from 16 back to 0; without it ByteString.of would see zero
    // remaining bytes and send an empty packet.
    val buffer = ByteBuffer.allocate(HEADER_SIZE).apply {
      putInt(HEADER_SIZE)
      putShort(16)        // header length
      putShort(1)         // ver
      putInt(2)           // op
      putInt(1)           // seq
      rewind()
    }
    val data = ByteString.of(buffer)
    Timber.i("heart: $data")
    // Read once into a local so the null check covers the send; the method returns false when
    // there is no socket.
    val socket = socket
    return if (socket != null) {
      socket.send(data)
      true
    } else {
      false
    }
  }

  override fun join(): Boolean {
    val auth = JsonObject().apply {
      addProperty("Uid", 0)
      // This reads the cid that HuomaoSource.videoInfo stores; a missing key throws on !!, and a
      // non-numeric value throws from toInt.
      addProperty("Rid", videoInfo.extras["cid"]!!.toInt())
    }
    val body = auth.toString().toByteArray()
    val bodyLength = body.size
    // Example: {"Uid":0,"Rid":123} is 19 bytes, so totalLength is 35.
    val totalLength = HEADER_SIZE + bodyLength
    val buffer = ByteBuffer.allocate(totalLength).apply {
      putInt(totalLength)
      putShort(16)        // header length
      putShort(1)         // ver
      putInt(7)           // op
      putInt(1)           // seq
      put(body)
      rewind()
    }
    val data = ByteString.of(buffer)
    Timber.i("send auth packet: $data | $totalLength bytes | body: $auth")
    val socket = socket
    return if (socket != null) {
      socket.send(data)
      true
    } else {
      false
    }
  }

  override fun parseMessage(buffer: ByteBuffer) {
    // Stops once fewer than 16 bytes remain, so trailing partial bytes are left unread.
    while (buffer.remaining() >= HEADER_SIZE) {
      val packetSize = buffer.int
      val headerSize = buffer.short
      val ver = buffer.short
      val op = buffer.int
      val seq = buffer.int
      // Example: packetSize 36 with headerSize 16 gives a 20-byte body. A negative size, or one
      // past the end, abandons the rest of the buffer.
      val bodySize = packetSize - headerSize
      if (bodySize < 0 || bodySize > buffer.remaining()) {
        Timber.i("invalid packet: $packetSize bytes | header: $headerSize bytes")
        return
      }
      val bytes = ByteArray(bodySize).apply {
        buffer.get(this)
      }
      // The body is consumed before this dispatch, so unhandled ops are skipped and the next
      // packet stays aligned.
      when (op) {
        3 -> Timber.i("heartbeat replay")
        8 -> startHeart()
        5 -> {
          val message = String(bytes)
          val json = parser.parse(message).asJsonObject
          // Only bodies holding both keys become Danmu; a missing nested field throws from Gson.
          if (json.has("speak") && json.has("code")) {
            val speak = json.getAsJsonObject("speak")
            val user = speak.getAsJsonObject("user")
            emitter.onNext(Danmu(
                id = json["time"].asString,
                uid = user["uid"].asString,
                nick = user["name"].asString,
                content = speak.getAsJsonObject("barrage")["msg"].asString
            ))
          }
        }
      }
    }
  }
}
