/*
 * Answers site-source requests for a room: videoInfo loads play URLs and turns them into CDN
 * choices and rate options, and danmu wraps a BiliDanmuClient. switchRate and switchCdn resolve
 * the stream URL for an option the user picks. switchCdn saves the chosen CDN index in platform
 * under bili_cdn_index, and videoInfo reads it back to preselect a CDN. Both switch methods cast
 * their arguments to BiliRate and BiliCdn, so they expect the objects that videoInfo built.
 */
package com.brinedor.zlive.data.source.bili

import com.github.salomonbrys.kotson.array
import com.github.salomonbrys.kotson.get
import com.github.salomonbrys.kotson.nullObj
import com.github.salomonbrys.kotson.nullString
import com.github.salomonbrys.kotson.obj
import com.github.salomonbrys.kotson.string
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import timber.log.Timber
import io.reactivex.Observable
import com.brinedor.zlive.data.source.Danmu
import com.brinedor.zlive.data.source.LiveEndException
import com.brinedor.zlive.data.source.Platform
import com.brinedor.zlive.data.source.SiteSource
import com.brinedor.zlive.data.source.SourceClient
import com.brinedor.zlive.data.source.get
import com.brinedor.zlive.data.source.model.Cdn
import com.brinedor.zlive.data.source.model.Rate
import com.brinedor.zlive.data.source.model.RateLevel
import com.brinedor.zlive.data.source.model.Room
import com.brinedor.zlive.data.source.model.VideoInfo

class BiliSource(
  @SourceClient private val client: OkHttpClient,
  private val platform: Platform,
  private val parser: JsonParser
) : SiteSource {

  override fun videoInfo(room: Room, level: RateLevel?): Observable<VideoInfo> {
    return Observable.create {
      val content = get(
        client,
        "https://api.live.bilibili.com/room/v1/Room/playUrl?cid=${room.id}&platform=android&otype=json"
      )
      val data = JsonParser.parseString(content).asJsonObject.get("data")
      // An array in data is taken as the room being offline, and the throw ends the Observable
      // with LiveEndException.
      if (data.isJsonArray) {
        throw LiveEndException()
      }
      val dataObj = try {
        data.asJsonObject
      } catch (ex: Exception) {
        Timber.e(ex, "Failed to parse json: $content")
        throw ex
      }
      val qualityDescription = dataObj.getAsJsonArray("quality_description")
      val durl = dataObj.get("durl").array
      val info = VideoInfo()
      // Falls back to 0 when nothing is saved or the value is not a number; if the saved index is
      // past the end of durl, info.cdn stays unset.
      val bestIndex = platform.get("bili_cdn_index")?.toIntOrNull() ?: 0
      // Each durl entry becomes one CDN labelled 线路 plus its 1-based position, so index 0 gives
      // 线路1.
      durl.forEachIndexed { index, element ->
        val cdn = BiliCdn(
          index.toString(),
          "线路${index + 1}",
          element.get("url").string,
          index
        )
        info.cdns.add(cdn)
        if (bestIndex == index) {
          info.cdn = cdn
        }
      }
      qualityDescription.forEach { element ->
        val qn = element.obj.get("qn").string
        // Every rate carries the same first durl URL, and switchRate later fetches a URL for the
        // rate's qn; a rate is skipped only when durl is empty or its first entry has no url.
        val url = durl.firstOrNull()?.nullObj?.get("url")?.nullString
        if (url != null) {
          val rate = BiliRate(
            url,
            qualityToLevel(qn),
            element["desc"].string,
            qn
          )
          info.rates.add(rate)
        }
      }
      info.hasAudio = true
      info.hasVideo = true
      it.onNext(info)
      it.onComplete()
    }
  }

  /**
   * qn strings other than 1 to 4 map to UNKNOWN.
   */
  private fun qualityToLevel(qn: String): RateLevel = when (qn) {
    "4" -> RateLevel.BLUE
    "3" -> RateLevel.SUPER
    "2" -> RateLevel.HIGH
    "1" -> RateLevel.LOW
    else -> RateLevel.UNKNOWN
  }

  override fun danmu(room: Room, info: VideoInfo): Observable<Danmu> {
    // The client instance itself is the subscribe callback, so each subscription to this
    // Observable reuses that same client.
    return Observable.create(BiliDanmuClient(client, parser, room, info))
  }

  override fun switchRate(room: Room, rate: Rate, cdn: Cdn?): Observable<String> {
    return Observable.create {
      rate as BiliRate
      cdn as BiliCdn
      val streamMeta = get(
        client,
        "https://api.live.bilibili.com/room/v1/Room/playUrl?cid=${room.id}&platform=android&otype=json&quality=${rate.qn}"
      )
      val durl = JsonParser.parseString(streamMeta)["data"]["durl"].array
      // The CDN index falls back to 0 when the new response has fewer entries, so index 2 with two
      // entries picks entry 0.
      it.onNext(durl[if (cdn.index >= durl.size()) 0 else cdn.index]["url"].string)
      it.onComplete()
    }
  }

  override fun switchCdn(room: Room, rate: Rate, cdn: Cdn): Observable<String> {
    cdn as BiliCdn
    // Saves the choice so the next videoInfo preselects this CDN; the URL returned is the one
    // stored when videoInfo ran, with no new fetch.
    platform.save("bili_cdn_index", cdn.index.toString())
    return Observable.just(cdn.url)
  }
}
