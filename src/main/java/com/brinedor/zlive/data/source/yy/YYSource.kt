/*
 * Fetches a room's stream address by one HTTP request and exposes it as a single automatic rate.
 * `videoInfo` strips the JSONP wrapper, reads the `hls` field and emits a `VideoInfo` holding one
 * `SimpleRate`. `switchRate` returns that rate's URL unchanged. Chat is not supported, so `danmu`
 * emits one notice and completes.
 */
package com.brinedor.zlive.data.source.yy

import com.github.salomonbrys.kotson.obj
import com.github.salomonbrys.kotson.string
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import okhttp3.Request
import com.brinedor.zlive.data.source.Danmu
import com.brinedor.zlive.data.source.LiveEndException
import com.brinedor.zlive.data.source.SiteSource
import com.brinedor.zlive.data.source.SourceClient
import com.brinedor.zlive.data.source.get
import com.brinedor.zlive.data.source.model.Cdn
import com.brinedor.zlive.data.source.model.Rate
import com.brinedor.zlive.data.source.model.RateLevel
import com.brinedor.zlive.data.source.model.Room
import com.brinedor.zlive.data.source.model.SimpleRate
import com.brinedor.zlive.data.source.model.VideoInfo

class YYSource(@SourceClient private val client: OkHttpClient,
               private val parser: JsonParser) : SiteSource {

    override fun videoInfo(room: Room, level: RateLevel?): Observable<VideoInfo> {
        // The request runs only when the Observable is subscribed, and it blocks whichever thread
        // subscribes.
        return Observable.create(ObservableOnSubscribe { emitter ->
            val id = room.id
            val request = Request.Builder()
                    .url("https://interface.yy.com/hls/new/get/$id/$id/1200?source=wapyy&callback=jsonp2")
                    .addHeader("Referer", "https://wap.yy.com/mobileweb/$id/$id?ptag=gouzai#/live/room")
                    .addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 4.4; Nexus 5 Build/BuildID) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36")
                    .build()
            val text = client.get(request)
            // strip the JSONP callback wrapper
            val start = text.indexOf("{")
            val end = text.lastIndexOf("}") + 1
            val json = text.substring(start, end)
            val obj = parser.parse(json).obj
            // A reply without `hls` is treated as the room being offline, so subscribers get
            // LiveEndException rather than an empty VideoInfo.
            if (obj.has("hls")) {
                val hls = obj["hls"].string
                val info = VideoInfo()
                // The only rate always has level UNKNOWN, so the requested level is never used.
                info.rates.add(SimpleRate(hls, RateLevel.UNKNOWN, "自动"))
                emitter.onNext(info)
                emitter.onComplete()
            } else {
                emitter.onError(LiveEndException())
            }
        })
    }

    override fun switchRate(room: Room, rate: Rate, cdn: Cdn?): Observable<String> {
        // The URL is already final, so room and cdn are ignored.
        return Observable.just(rate.url)
    }

    override fun danmu(room: Room, info: VideoInfo): Observable<Danmu> {
        return Observable.create(ObservableOnSubscribe<Danmu> { emitter ->
            emitter.onNext(Danmu("", "", "", "暂时不支持 YY 直播的弹幕~", 1))
            emitter.onComplete()
        })
    }
}
