/*
 * Fetches stream data for a CC room by calling the vapi play-url endpoint. The request carries a
 * hex-encoded timestamp, the id taken from the room url, and an optional quality name. The JSON
 * reply becomes a VideoInfo with one SimpleRate per listed quality name, and every one of those
 * rates holds the same url. switchRate repeats that request with the wanted level and returns the
 * url of the rate the server marks as selected. danmu sends no live comments, only one fixed
 * notice.
 */
package com.brinedor.zlive.data.source.cc

import com.github.salomonbrys.kotson.array
import com.github.salomonbrys.kotson.obj
import com.github.salomonbrys.kotson.string
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.HttpUrl
import io.reactivex.Observable
import okhttp3.Request
import com.brinedor.zlive.data.source.Danmu
import com.brinedor.zlive.data.source.LiveEndException
import com.brinedor.zlive.data.source.Platform
import com.brinedor.zlive.data.source.SiteSource
import com.brinedor.zlive.data.source.SourceClient
import com.brinedor.zlive.data.source.get
import com.brinedor.zlive.data.source.reverse
import com.brinedor.zlive.data.source.model.Cdn
import com.brinedor.zlive.data.source.model.Rate
import com.brinedor.zlive.data.source.model.RateLevel
import com.brinedor.zlive.data.source.model.Room
import com.brinedor.zlive.data.source.model.SimpleRate
import com.brinedor.zlive.data.source.model.VideoInfo

class CCSource(
    @SourceClient private val client: OkHttpClient,
    private val parser: JsonParser,
    private val platform: Platform
) : SiteSource {

    /**
     * A code absent from RATE_MAPPING resolves to RateLevel.UNKNOWN; for example "medium" gives
     * UNKNOWN.
     */
    private fun level(code: String): RateLevel = RATE_MAPPING[code] ?: RateLevel.UNKNOWN

    override fun danmu(room: Room, info: VideoInfo): Observable<Danmu> {
        // Emits exactly one fixed notice item and then completes, so subscribers get no real
        // comments from this source.
        return Observable.create<Danmu> {
            it.onNext(Danmu("", "", "", "暂时不支持 CC 直播的弹幕~", 1))
            it.onComplete()
        }
    }

    override fun videoInfo(room: Room, targetLevel: RateLevel?): Observable<VideoInfo> {
        return Observable.create { o ->
            val req = HttpUrl.Builder().apply {
                // unix time in seconds, hex encoded
                val time = System.currentTimeMillis() / 1000
                // Base-16 text without prefix, e.g. 255 seconds becomes "ff".
                val hexTime = time.toString(16)
                // the room id is the last path segment of the room url
                val partId = room.url.substring(room.url.lastIndexOf('/') + 1, room.url.length)
                scheme("https")
                host("vapi.cc.163.com")
                addPathSegments("video_play_url/$partId")
                addQueryParameter("t", hexTime)
                addQueryParameter("src", "webcc_h5")
                addQueryParameter("vbrmode", "1")
                addQueryParameter("secure", "1")
                // vbrname is sent only when the level maps back to a known code; a null or UNKNOWN
                // level sends none, leaving the choice to the server.
                if (targetLevel != null && RATE_MAPPING_REVERSE.containsKey(targetLevel)) {
                    addQueryParameter("vbrname", RATE_MAPPING_REVERSE[targetLevel])
                }
            }.build()
            val response = client.get(Request.Builder().apply {
                url(req)
                addHeader("User-Agent", platform.agent())
            }.build())
            // A plain substring check on the raw body runs before any JSON parsing, so an offline
            // reply ends the stream with LiveEndException instead of emitting.
            if (response.contains("no live")) {
                o.onError(LiveEndException())
            } else {
                with(parser.parse(response).obj) {
                    val videoInfo = VideoInfo()
                    val currentRate = get("vbrname_sel").string
                    // This one url is shared by every rate built below, since a response carries
                    // only the stream for the selected quality.
                    val url = get("videourl").string
                    get("vbrname_list")
                        .array
                        .map { it.string }
                        .forEach {
                            val level = level(it)
                            // Codes missing from RATE_MAPPING take their own raw text as
                            // their description.
                            val des =
                                if (level == RateLevel.UNKNOWN) it else level.des
                            val rate = SimpleRate(url, level, des)
                            videoInfo.rates.add(rate)
                            // The selected rate stays unset when vbrname_sel matches none of the
                            // listed names.
                            if (it == currentRate) {
                                videoInfo.rate = rate
                            }
                        }
                    o.onNext(videoInfo)
                    o.onComplete()
                }
            }
        }
    }

    override fun switchRate(
        room: Room,
        rate: Rate,
        cdn: Cdn?
    ): Observable<String> {
        // Asks again with the rate's level so the server selects it, then emits the selected
        // rate's url; cdn plays no part here.
        return videoInfo(room, rate.level).map { it.rate?.url }
    }

    companion object {

        private val RATE_MAPPING = mapOf(
            "blueray" to RateLevel.BLUE,
            "ultra" to RateLevel.SUPER,
            "high" to RateLevel.HIGH,
            "standard" to RateLevel.LOW
        )

        /**
         * Keyed by RateLevel, turning a requested level back into the code sent as vbrname.
         */
        private val RATE_MAPPING_REVERSE = RATE_MAPPING.reverse()

    }

}
