/*
 * Implements SiteSource for egame. getVideoInfoFromApi requests a live-and-profile JSON API built
 * by buildApi, unwraps it with parseApiResp and turns each stream into a SimpleRate on a
 * VideoInfo, while danmu wraps an EGameDanmuClient. switchRate returns the chosen rate's own URL,
 * and several overrides defer to SiteSource defaults. A second, page-based path fetches the room
 * HTML with requestRoom, extracts the embedded window.serverData JSON with findServerData and maps
 * its camelCase fields the same way.
 */
package com.brinedor.zlive.data.source.egame

import com.github.salomonbrys.kotson.array
import com.github.salomonbrys.kotson.get
import com.github.salomonbrys.kotson.int
import com.github.salomonbrys.kotson.obj
import com.github.salomonbrys.kotson.string
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.ObservableEmitter
import okhttp3.OkHttpClient
import okhttp3.HttpUrl
import timber.log.Timber
import io.reactivex.Observable
import okhttp3.Request
import com.brinedor.zlive.Strings
import com.brinedor.zlive.data.source.Danmu
import com.brinedor.zlive.data.source.LiveEndException
import com.brinedor.zlive.data.source.SiteSource
import com.brinedor.zlive.data.source.SmoothlyDanmuMap
import com.brinedor.zlive.data.source.SourceClient
import com.brinedor.zlive.data.source.get
import com.brinedor.zlive.data.source.model.Anchor
import com.brinedor.zlive.data.source.model.Cdn
import com.brinedor.zlive.data.source.model.Rate
import com.brinedor.zlive.data.source.model.RateLevel
import com.brinedor.zlive.data.source.model.Room
import com.brinedor.zlive.data.source.model.SimpleRate
import com.brinedor.zlive.data.source.model.VideoInfo

class EGameSource(
        @SourceClient private val client: OkHttpClient,
        private val parser: JsonParser,
        private val gson: Gson) : SiteSource {
    companion object {
        /**
         * Unwraps the data.key.retBody.data envelope of an API response; a missing level gives
         * null from getAsJsonObject, so the next call in the chain throws.
         */
        fun parseApiResp(parser: JsonParser, resp: String): JsonObject {
            val jobject = parser.parse(resp).asJsonObject
                    .getAsJsonObject("data")
                    .getAsJsonObject("key")
                    .getAsJsonObject("retBody")
                    .getAsJsonObject("data")
            return jobject
        }

    }

    /**
     * Every request detail travels as a query parameter: param carries
     * {"key":{"module":..,"method":..,"param":{..}}} as JSON. For uid 123 the call from
     * getVideoInfoFromApi sends module pgg_live_read_svr with param
     * {"anchor_id":123,"layout_id":"","index":0}, and addQueryParameter percent-encodes that JSON.
     */
    private fun buildApi(module: String, method: String, param: Map<String, Any>): HttpUrl {
        val builder = HttpUrl.Builder()
                .scheme("https")
                .host("share.egame.qq.com")
                .encodedPath("/cgi-bin/pgg_live_async_fcgi")
        val jkey = JsonObject().apply {
            addProperty("module", module)
            addProperty("method", method)
            add("param", gson.toJsonTree(param))
        }
        val j = JsonObject().apply {
            add("key", jkey)
        }
        builder.addQueryParameter("param", gson.toJson(j))
        val appInfos = mapOf(
                "platform" to 4,
                "terminal_type" to 2,
                "egame_id" to "egame_official",
                "version_code" to "9.9.9.9",
                "version_name" to "9.9.9.9"
        )
        builder.addQueryParameter("app_info", gson.toJson(appInfos))
        builder.addEncodedQueryParameter("g_tk", "")
        builder.addEncodedQueryParameter("p_tk", "")
        builder.addEncodedQueryParameter("tt", "1")
        // _t is the current time in milliseconds, so two builds of the same call give different
        // URLs.
        builder.addEncodedQueryParameter("_t", System.currentTimeMillis().toString())
        return builder.build()
    }

    /**
     * Searches from offset for the serverData assignment, ending at the next ";\r\n" matched
     * ignoring case. A value of 10 characters or fewer, such as "{}", is passed over and the
     * search resumes after it for a later assignment.
     */
    private fun findServerData(html: String, offset: Int): String {
        val start = html.indexOf("window.serverData = ", offset)
        val end = html.indexOf(";\r\n", start, true)
        val sub = html.substring(start + "window.serverData = ".length, end).trim()
        if (sub.length > 10) {
            return sub
        }
        return findServerData(html, end)
    }

    override fun danmu(room: Room, info: VideoInfo): Observable<Danmu> {
        Timber.i("fetch danmu")
        // The same EGameDanmuClient instance is both the subscription source for Observable.create
        // and the argument to SmoothlyDanmuMap, so both stages work with one object.
        val emitter = EGameDanmuClient(gson, client, parser, room, info)
        return Observable
                .create(emitter)
                .flatMap(SmoothlyDanmuMap(emitter))
    }

    override fun anchor(room: Room): Observable<Anchor> {
        return super.anchor(room)
    }

    /**
     * The requested rate level is not used; every call takes the API path and returns all
     * available rates.
     */
    override fun videoInfo(room: Room, rate: RateLevel?): Observable<VideoInfo> {
        return getVideoInfoFromApi(room)
    }

    /**
     * The URL is already held by the rate from videoInfo, so no request is made and cdn is
     * ignored.
     */
    override fun switchRate(room: Room, rate: Rate, cdn: Cdn?): Observable<String> {
        return Observable.just(rate.url)
    }

    override fun switchCdn(room: Room, rate: Rate, cdn: Cdn): Observable<String> {
        return super.switchCdn(room, rate, cdn)
    }


    private fun getVideoInfoFromApi(room: Room): Observable<VideoInfo> {
        // Runs synchronously on subscription; RxJava routes any exception thrown here, such as a
        // network or JSON failure, to onError.
        return Observable.create { emitter: ObservableEmitter<VideoInfo> ->
            val param = mapOf(
                    "anchor_id" to room.uid.toInt(),
                    "layout_id" to "",
                    "index" to 0
            )
            val apiSrv = buildApi("pgg_live_read_svr", "get_live_and_profile_info", param)
            val resp = client.get(apiSrv)
            val videoInfo = VideoInfo()
            val data = parseApiResp(parser, resp)
            val profileInfo = data.getAsJsonObject("profile_info")
            val faceUrl = profileInfo.getAsJsonPrimitive("face_url").asString
            val live = profileInfo.getAsJsonPrimitive("is_live").asInt != 0

            val brief = profileInfo.getAsJsonPrimitive("brief").asString
            // An offline anchor ends with LiveEndException before any stream is read, so no
            // partial VideoInfo is emitted.
            if (!live) {
                emitter.onError(LiveEndException())
                return@create
            }
            videoInfo.anchor = Anchor(faceUrl, brief)
            videoInfo.live = live
            val videoInfos = data.getAsJsonObject("video_info")
            val vid = videoInfos.getAsJsonPrimitive("pid").asString
            videoInfo.extras["vid"] = vid
            val streamInfos = videoInfos.getAsJsonArray("stream_infos")
            for (element in streamInfos) {
                val streamInfo = element.asJsonObject
                val levelType = streamInfo.getAsJsonPrimitive("level_type").asInt
                val desc = streamInfo.getAsJsonPrimitive("desc").asString
                val url = streamInfo.getAsJsonPrimitive("play_url").asString
                // Streams without a play URL are dropped rather than added as unusable rates.
                if (url.isEmpty()) {
                    continue
                }
                // match either the numeric level type or the level description
                when {
                    // The first matching branch wins, so desc can override levelType: levelType 3
                    // with desc "蓝光" stops at the BLUE branch before reaching SUPER, while
                    // levelType 4 and "蓝光4M" both land on BLUE.
                    levelType == 8 || desc == "蓝光8M" -> videoInfo.rates.add(SimpleRate(url, RateLevel.BLUE_8M))
                    levelType == 6 || desc == "蓝光6M" -> videoInfo.rates.add(SimpleRate(url, RateLevel.BLUE_6M))
                    levelType == 5 || desc == "蓝光" -> videoInfo.rates.add(SimpleRate(url, RateLevel.BLUE))
                    levelType == 4 || desc == "蓝光4M" -> videoInfo.rates.add(SimpleRate(url, RateLevel.BLUE))
                    levelType == 3 || desc == "超清" -> videoInfo.rates.add(SimpleRate(url, RateLevel.SUPER))
                    levelType == 2 || desc == "高清" -> videoInfo.rates.add(SimpleRate(url, RateLevel.HIGH))
                    levelType == 1 || desc == "流畅" -> videoInfo.rates.add(SimpleRate(url, RateLevel.LOW))
                    else -> {
                        // Unrecognised streams are still kept, with desc passed as the rate's
                        // third argument.
                        Timber.w("unknown stream rate levelType=$levelType desc=$desc")
                        videoInfo.rates.add(SimpleRate(url, RateLevel.UNKNOWN, desc))
                    }
                }
            }
            Timber.i("[${room.id}]fetch video info success")
            emitter.onNext(videoInfo)
            emitter.onComplete()
        }
    }

    /**
     * decodeRate and decodeCdn, like anchor and switchCdn, defer to the SiteSource default
     * behaviour.
     */
    override fun decodeRate(gson: Gson, data: JsonElement): Rate {
        return super.decodeRate(gson, data)
    }

    override fun decodeCdn(gson: Gson, data: JsonElement): Cdn {
        return super.decodeCdn(gson, data)
    }


    /**
     * Mirrors getVideoInfoFromApi using the page's embedded JSON instead of the API; doOnError
     * logs failures and still passes them on to the subscriber.
     */
    private fun getVideoInfoFromH5(room: Room) = Observable.create { emitter: ObservableEmitter<VideoInfo> ->
        val videoInfo = VideoInfo()
        val html = requestRoom(room)
        val data = findServerData(html, 0)
        val json = parser.parse(data) as JsonObject
        val liveInfo = json["liveInfo"]["data"].obj
        val profileInfo = liveInfo["profileInfo"].obj
        val faceUrl = profileInfo["faceUrl"].string
        val isLive = profileInfo["isLive"].int != 0
        if (!isLive) {
            emitter.onError(LiveEndException())
            return@create
        }
        videoInfo.anchor = Anchor(faceUrl)
        val videoInfos = liveInfo["videoInfo"].obj
        val vid = videoInfos["pid"].string
        videoInfo.extras["vid"] = vid
        val streamInfos = videoInfos["streamInfos"].array
        for (element in streamInfos) {
            val streamInfo = element.asJsonObject
            val desc = streamInfo.getAsJsonPrimitive("desc").asString
            val bitrate = streamInfo.getAsJsonPrimitive("bitrate").asString
            val playUrl = streamInfo.getAsJsonPrimitive("playUrl").asString
            if (playUrl.isEmpty()) continue
            // Only desc decides the level here; bitrate is used for the warning log alone.
            val rateLevel = when (desc) {
                "流畅" -> RateLevel.LOW
                "高清" -> RateLevel.HIGH
                "超清" -> RateLevel.SUPER
                "蓝光" -> RateLevel.BLUE
                "蓝光4M" -> RateLevel.BLUE
                "蓝光6M" -> RateLevel.BLUE_6M
                "蓝光8M" -> RateLevel.BLUE_8M
                else -> {
                    Timber.w(Strings.concatFour("unknown stream rate bitrate=", bitrate, " desc=", desc))
                    RateLevel.UNKNOWN
                }
            }
            videoInfo.rates.add(SimpleRate(playUrl, rateLevel, desc))
        }

        emitter.onNext(videoInfo)
        emitter.onComplete()

    }.doOnError { Timber.w(it, "getVideoInfoFromH5 failed") }

    private fun requestRoom(room: Room): String {
        // The request carries a fixed desktop browser User-Agent.
        val request = Request.Builder().run {
            url("https://m.egame.qq.com/live?anchorid=${room.uid}")
            addHeader(
                    "User-Agent",
                    "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/536.11 (KHTML, like Gecko) Chrome/20.0.1132.11 TaoBrowser/2.0 Safari/536.11"
            )
            build()
        }
        val response = client.newCall(request).execute()
        // body() is asserted non-null, so a response without a body throws NullPointerException.
        val data = response.body()!!.string()
        // fall back to the share page when the mobile page redirects without embedded data
        if (response.isRedirect && !data.contains("window.serverData = ")) {
            val url = "https://egame.qq.com/share/live?chattab=true&adtab=false&gifttab=true&allowfullscreen=true&anchorid=${room.uid}"
            // client.get is the same helper used for the API call; the fallback page's text is
            // returned whether or not it holds serverData.
            return client.get(url)
        }
        return data
    }
}
