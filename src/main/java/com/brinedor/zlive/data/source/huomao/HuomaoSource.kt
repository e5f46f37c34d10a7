/*
 * Resolves a room into stream URLs grouped by CDN and supplies its chat stream. videoInfo scrapes
 * the mobile room page for stream and cid and signs them with an MD5 token built from the server's
 * Date header and a configured key. It posts these to a live data endpoint and turns the returned
 * stream list into CDN entries with rates. The current CDN is the one whose id switchCdn saved,
 * else the first entry.
 */
package com.brinedor.zlive.data.source.huomao

import com.github.salomonbrys.kotson.array
import com.github.salomonbrys.kotson.get
import com.github.salomonbrys.kotson.int
import com.github.salomonbrys.kotson.string
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.internal.http.HttpDate
import okhttp3.FormBody
import okhttp3.Request
import io.reactivex.Observable
import com.brinedor.zlive.data.source.Danmu
import com.brinedor.zlive.data.source.LiveEndException
import com.brinedor.zlive.data.source.Platform
import com.brinedor.zlive.data.source.SiteSource
import com.brinedor.zlive.data.source.SourceClient
import com.brinedor.zlive.data.source.model.Anchor
import com.brinedor.zlive.data.source.model.Cdn
import com.brinedor.zlive.data.source.model.Rate
import com.brinedor.zlive.data.source.model.RateLevel
import com.brinedor.zlive.data.source.model.Room
import com.brinedor.zlive.data.source.model.SimpleRate
import com.brinedor.zlive.data.source.model.VideoInfo

import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest

class HuomaoSource
constructor(
  @SourceClient private val client: OkHttpClient,
  private val parser: JsonParser,
  private val platform: Platform
) : SiteSource {

  /**
   * 解析视频信息
   */
  override fun videoInfo(room: Room, level: RateLevel?): Observable<VideoInfo> {
    // Blocking calls run on the subscribing thread, and exceptions thrown in this block reach the
    // subscriber as errors.
    return Observable.create {
      val request = Request.Builder().url(
        "https://m.huomao.com/mobile/mob_live/${room.id}"
      ).build()
      val response = client.newCall(request).execute()
      // The server's Date, not the device clock, sets the signed timestamp; a missing or
      // unparseable header makes the later .time access fail.
      val serverDate = response.header("Date")
      val html = response.body()!!.string()

      response.close()

      // An empty stream means the page has no live stream. cid is not checked and may be empty.
      val stream = retrieveVar(html, "var stream = \"", "\";")
      val cid = retrieveVar(html, "var cid = ", ";")
      if (stream.isEmpty()) {
        throw LiveEndException()
      }
      // Converts milliseconds to seconds, e.g. 1234567890123 becomes 1234567890.
      val timestamp = HttpDate.parse(serverDate).time / 1000
      // The token input is stream, the fixed from value, the seconds timestamp and the key, in
      // that order; the same time and from are posted below.
      val plaintext = stream + "huomaoh5room" + timestamp + platform.config().string("huomao_key")
      val digest = MessageDigest.getInstance("MD5")
      val data = plaintext.toByteArray(Charset.forName("utf-8"))
      digest.update(data)
      // toString(16) drops leading zeros, so the token is padded back to 32 hex digits.
      val token = BigInteger(1, digest.digest()).toString(16).padStart(32, '0')

      val body = FormBody.Builder()
          .add("cdns", "1")
          .add("streamtype", "live")
          .add("cid", cid)
          .add("VideoIDS", stream)
          .add("token", token)
          .add("time", timestamp.toString())
          .add("country", "中国")
          .add("from", "huomaoh5room")
          .build()
      val infoRequest = Request.Builder()
          .url("https://www.huomao.com/swf/live_data")
          .method("POST", body)
          .build()
      val infoResponse = client.newCall(infoRequest).execute()
      val info = infoResponse.body()!!.string()
      val data2 = parser.parse(info).asJsonObject
      // A roomStatus other than 1 ends the call; without that key the room is treated as live.
      if (data2.has("roomStatus")) {
        val status = data2["roomStatus"].int
        if (status != 1) { // 离线
          throw LiveEndException()
        }
      }
      val videoInfo = VideoInfo()
      // Stored for HuomaoDanmuClient.join.
      videoInfo.extras["cid"] = data2["cid"].string
      val streamList = data2["streamList"].array
      // The id saved by switchCdn; null or empty selects the entry at index 0.
      val defaultCdn = platform.get("huomao_cdn")
      for ((index, stream) in streamList.withIndex()) {
        val list = stream["list"].array
        val rates = list.map {
          val url = it["url"].string
          // Unrecognised type codes become UNKNOWN rather than failing.
          val rate = when (it["type"].string) {
            "HD" -> RateLevel.HIGH
            "TD" -> RateLevel.SUPER
            "SD" -> RateLevel.LOW
            "BD" -> RateLevel.BLUE
            else -> RateLevel.UNKNOWN
          }
          SimpleRate(url, rate)
        }
        val id = stream["id"].string
        val cdn = HuomaoCdn(
          id,
          "线路$id",
          rates
        )
        // If two entries share the saved id, the later one wins.
        if ((defaultCdn.isNullOrEmpty() && index == 0)
          || id == defaultCdn
        ) {
          videoInfo.cdn = cdn
          videoInfo.rates.clear()
          videoInfo.rates.addAll(rates)
        }
        videoInfo.cdns.add(cdn)
      }
      // A saved id that matches no entry leaves cdn null, but rates are still filled from the
      // first entry.
      if (videoInfo.cdn == null && videoInfo.cdns.isNotEmpty()) {
        val firstCdn = videoInfo.cdns.first() as HuomaoCdn
        videoInfo.rates.clear()
        videoInfo.rates.addAll(firstCdn.rates)
      }
      it.onNext(videoInfo)
      it.onComplete()
    }
  }

  override fun danmu(room: Room, info: VideoInfo): Observable<Danmu> {
    // The client object drives emissions for each subscription.
    return Observable.create(HuomaoDanmuClient(client, parser, room, info))
  }

  override fun anchor(room: Room): Observable<Anchor> {
    return super.anchor(room)
  }

  override fun switchRate(room: Room, rate: Rate, cdn: Cdn?): Observable<String> {
    // Each rate already carries a full URL, so no request is made.
    return Observable.just(rate.url)
  }

  override fun switchCdn(room: Room, rate: Rate, cdn: Cdn): Observable<String> {
    // The id is saved so the next videoInfo selects this CDN. The returned URL is the rate
    // selectDefaultRate picks for the current level; other Cdn types use the default behaviour.
    if (cdn is HuomaoCdn) {
      platform.save("huomao_cdn", cdn.code)
      val rates = cdn.rates
      return Observable.just(VideoInfo.selectDefaultRate(rates, rate.level).url)
    } else {
      return super.switchCdn(room, rate, cdn)
    }
  }

  /**
   *  从页面中解析变量值
   */
  private fun retrieveVar(s: String, leftMark: String, rightMark: String): String {
    // Example: in "var cid = 123;" the marks "var cid = " and ";" give "123"; a missing leftMark
    // gives "".
    val indexLeft = s.indexOf(leftMark)
    if (indexLeft < 0) return ""
    val start = indexLeft + leftMark.length
    val indexRight = s.indexOf(rightMark, start)
    // If rightMark is absent after start, the value is empty.
    if (indexRight < 0) return ""
    return s.substring(start, indexRight).trim()
  }
}
