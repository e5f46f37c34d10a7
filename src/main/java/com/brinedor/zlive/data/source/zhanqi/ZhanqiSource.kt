/*
 * Builds playable stream information for a Zhanqi live room from the site's room JSON,
 * Base64-encoded config blocks and a viewer endpoint. videoInfo is the entry point: it checks the
 * room is live, stores a random chat server in info.extras, reads viewer cookies and a gid, lists
 * the CDN lines, and gives a signed FLV URL only to rates matching the target level. switchRate
 * and switchCdn reuse the video id, suffix, cookies and gid kept on a ZhanqiRate to request a new
 * token, so they need a rate produced by videoInfo. switchCdn stores the CDN name, and videoInfo
 * reads it back.
 */
package com.brinedor.zlive.data.source.zhanqi

import com.github.salomonbrys.kotson.array
import com.github.salomonbrys.kotson.get
import com.github.salomonbrys.kotson.string
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlin.text.Charsets
import okhttp3.FormBody
import okhttp3.OkHttpClient
import io.reactivex.Observable
import okhttp3.Request
import okhttp3.Response
import com.brinedor.zlive.data.source.Danmu
import com.brinedor.zlive.data.source.LiveEndException
import com.brinedor.zlive.data.source.Platform
import com.brinedor.zlive.data.source.SiteSource
import com.brinedor.zlive.data.source.SourceClient
import com.brinedor.zlive.data.source.cookies
import com.brinedor.zlive.data.source.get
import com.brinedor.zlive.data.source.model.Anchor
import com.brinedor.zlive.data.source.model.Cdn
import com.brinedor.zlive.data.source.model.Rate
import com.brinedor.zlive.data.source.model.RateLevel
import com.brinedor.zlive.data.source.model.Room
import com.brinedor.zlive.data.source.model.VideoInfo

import java.io.IOException
import java.util.Random

class ZhanqiSource(@SourceClient private val client: OkHttpClient, private val parser: JsonParser,
                   private val platform: Platform) : SiteSource {
  companion object {
    private const val AGENT =
        "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.169 Safari/537.36"
  }

  /**
   * Parses the static room response and returns only its "data" object; it runs inside
   * Observable.create, so errors reach the subscriber.
   */
  private fun fetchJson(room: Room): JsonObject {
    val request = Request.Builder()
        .header("User-Agent", AGENT)
        .url("https://apis.zhanqi.tv/static/v2.2/room/${room.id}.json")
        .build()
    return JsonParser.parseString(client[request]).asJsonObject.getAsJsonObject("data")
  }


  override fun videoInfo(room: Room, targetLevel: RateLevel?): Observable<VideoInfo> {
    return Observable.create {
      val json = fetchJson(room)
      // status 4 is on air
      if (json["status"].asString != "4") throw LiveEndException()
      val info = VideoInfo()
      val videoId = json["videoId"].asString
      val flashvars = json.getAsJsonObject("flashvars")

      parseChatServers(flashvars, info)
      val response = getCookies(room)
      val cookies = response.cookies()
      // Cookies are taken from the headers before the body is read, and the body can only be read
      // once; a null body throws here.
      val gId = JsonParser.parseString(response.body()!!.string())["data"]["gid"].string

      // The decoded object holds parallel arrays: "line" pairs with "square" by index, and "rate"
      // pairs with "suffix" by index.
      val cdns = decode(flashvars["cdns"].string).asJsonObject

      val rates = cdns["rate"].asJsonArray
      val suffixes = cdns["suffix"].asJsonArray.map { it.string }
      val squareArray = cdns["square"].array
      val lines = cdns["line"].array.map { it.string }

      // squareArray must have at least as many entries as lines, or the index lookup throws.
      lines.forEachIndexed { i, name ->
        info.cdns += ZhanqiCdn(name, name, squareArray[i].array.map { it.string })
      }
      val savedCdnName = platform["zhanqi_cdn_name"]
      info.cdn = info.cdns.find { it.name == savedCdnName }
      // Falls back to the last line when nothing was saved or the saved name is gone; an empty
      // line list makes last() throw.
      if (info.cdn == null) {
        info.cdn = info.cdns.last()
      }
      val cdn = info.cdn as? ZhanqiCdn

      // Example: target HIGH with rates ["原画","高清"] gives index 0 BLUE with an empty URL and index
      // 1 HIGH with a signed URL. Two names map to SUPER, so if several match, the last one
      // becomes info.rate. A null target matches nothing, so no rate gets a URL.
      rates.map { it.string }.forEachIndexed { index, name ->
        val level = when (name) {
          "原画" -> RateLevel.BLUE
          "标清" -> RateLevel.LOW
          "超清" -> RateLevel.SUPER
          "高清" -> RateLevel.HIGH
          "超清HD" -> RateLevel.SUPER
          else -> RateLevel.UNKNOWN
        }
        val suffix = suffixes[index]
        if (level == targetLevel) {
          // The CDN key is picked by the rate index, not the line index; a missing key falls back
          // to the default in getToken.
          val token = getToken(videoId, suffix,
              cdn?.keys?.getOrNull(index), cookies)
          val url =
            "https://yfhdl-p2p-cdn.zhanqi.tv/zqlive/$videoId$suffix.flv?$token&gId=$gId&ipFrom=&clientIp=&fhost=h5&platform=128"
          val rate = ZhanqiRate(url, level, name, index, videoId, suffix, cookies, gId)
          info.rates += rate
          info.rate = rate
        } else {
          info.rates += ZhanqiRate("", level, name, index, videoId, suffix, cookies, gId)
        }
      }
      it.onNext(info)
      it.onComplete()
    }
  }

  override fun danmu(room: Room, info: VideoInfo): Observable<Danmu> {
    return Observable.create(ZhanqiDanmuClient(client, parser, room, info))
  }

  private fun parseChatServers(obj: JsonObject, info: VideoInfo) {
    // picks one chat server at random from the encoded server list
    val servers = decode(obj["Servers"].asString).asJsonObject.getAsJsonArray("list")
    // An empty server list makes nextInt throw.
    val server = servers[Random().nextInt(servers.size())].asJsonObject
    info.extras["ip"] = server["ip"].asString
    info.extras["port"] = server["port"].asString
    info.extras["chatroom_id"] = server["chatroom_id"].asString
  }

  /**
   * Posts the stream name with the viewer cookie and returns data.key, which callers put straight
   * into the URL query.
   */
  private fun getToken(videoId: String, suffix: String, cdnkey: String?, cookie: String): String {
    val body = FormBody.Builder()
        .add("stream", "$videoId$suffix.flv")
        .add("cdnKey", cdnkey ?: "72")
        .add("platform", "128")
        .build()
    val request = Request.Builder()
        .url("https://www.zhanqi.tv/api/public/burglar/chain")
        .header("Cookie", cookie)
        .method("POST", body)
        .build()
    return JsonParser.parseString(client[request])["data"]["key"].string
  }

  /**
   * Returns the raw response, so the caller reads its body and cookies.
   */
  @Throws(IOException::class)
  private fun getCookies(room: Room): Response {
    val request = Request.Builder()
        .url("https://www.zhanqi.tv/api/public/room.viewer?uid=${room.uid}")
        .addHeader("User-Agent", AGENT)
        .build()
    return client.newCall(request).execute()
  }

  // Base64-encoded JSON payload
  private fun decode(s: String): JsonElement {
    // Decodes with flag 0, then treats the bytes as UTF-8 JSON.
    val decode = platform.base64Decode(s, 0).toString(Charsets.UTF_8)
    return parser.parse(decode)
  }

  override fun switchRate(room: Room, rate: Rate, cdn: Cdn?): Observable<String> {
    // A null cdn, or a cdn or rate from another source, makes these casts throw before any
    // Observable is returned.
    cdn as ZhanqiCdn
    rate as ZhanqiRate
    return Observable.create {
      val token = getToken(rate.videoId, rate.suffix,
          cdn.keys.getOrNull(rate.index), rate.cookies)
      val url =
        "https://yfhdl-p2p-cdn.zhanqi.tv/zqlive/${rate.videoId}${rate.suffix}.flv?$token&gId=${rate.gid}&ipFrom=&clientIp=&fhost=h5&platform=128"
      it.onNext(url)
      it.onComplete()
    }
  }

  override fun switchCdn(room: Room, rate: Rate, cdn: Cdn): Observable<String> {
    cdn as ZhanqiCdn
    rate as ZhanqiRate
    // Saved when switchCdn is called, before subscription, so the choice is kept even if the
    // Observable never runs.
    platform.save("zhanqi_cdn_name", cdn.name)
    return Observable.create {
      val token = getToken(rate.videoId, rate.suffix,
          cdn.keys.getOrNull(rate.index), rate.cookies)
      val url =
        "https://yfhdl-p2p-cdn.zhanqi.tv/zqlive/${rate.videoId}${rate.suffix}.flv?$token&gId=${rate.gid}&ipFrom=&clientIp=&fhost=h5&platform=128"
      it.onNext(url)
      it.onComplete()
    }
  }

  override fun anchor(room: Room): Observable<Anchor> {
    // Uses the interface's default anchor lookup unchanged.
    return super.anchor(room)
  }
}
