/*
 * Loads a Huya room page, pulls out the embedded stream JSON and turns it into a VideoInfo holding
 * the anchor avatar, room ids, CDN lines and bitrate options. videoInfo fetches the page,
 * following a moved-room link once, and parseStream fills a fresh VideoInfo. danmu passes that
 * VideoInfo, with the ids parseStream stored in extras, to HuyaDanmuClient. switchCdn and
 * switchRate build a play URL from a HuyaCdn's no-ratio URL plus an optional ratio parameter.
 * switchCdn also saves the chosen CDN code under "huya_cdn", and parseStream reads that key on the
 * next load to preselect the same line.
 */
package com.brinedor.zlive.data.source.huya

import com.github.salomonbrys.kotson.string
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import kotlin.text.Charsets
import okhttp3.OkHttpClient
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import org.jsoup.Jsoup
import com.brinedor.zlive.data.source.Danmu
import com.brinedor.zlive.data.source.LiveEndException
import com.brinedor.zlive.data.source.Platform
import com.brinedor.zlive.data.source.SiteSource
import com.brinedor.zlive.data.source.SourceClient
import com.brinedor.zlive.data.source.get
import com.brinedor.zlive.data.source.model.Anchor
import com.brinedor.zlive.data.source.model.Cdn
import com.brinedor.zlive.data.source.model.Rate
import com.brinedor.zlive.data.source.model.RateLevel
import com.brinedor.zlive.data.source.model.Room
import com.brinedor.zlive.data.source.model.VideoInfo

class HuyaSource(
    @SourceClient private val client: OkHttpClient,
    private val parser: JsonParser,
    private val platform: Platform
) : SiteSource {
    /**
     * A plain substring replace, so URLs on other hosts pass through unchanged; repeating it is
     * harmless because the replacement text does not contain the searched host.
     */
    private fun fixUrl(url: String): String {
        //http://tx.flv.huya.com/ -> http://txtest-xp2p.p2p.huya.com/
        return url.replace("tx.flv.huya.com", "txtest-xp2p.p2p.huya.com")
    }

    /**
     * Appends to the cdns and rates of the given info, so it expects a fresh VideoInfo; it throws
     * LiveEndException for a null stream, a violation notice or an empty stream list.
     */
    private fun parseStream(page: String, info: VideoInfo) {
        if (page.contains("\"stream\": null")) {
            throw LiveEndException()
        }
        if (page.contains("该主播涉嫌违规")) {
            throw LiveEndException()
        }
        // Adding 10 skips the `"stream": ` prefix, which is ten characters; the JSON ends at the
        // first "};" after the line break that follows it.
        val start = page.indexOf("\"stream\": ") + 10
        val end = page.indexOf("};", page.indexOf("\n", start))
        var streamString = page.substring(start, end).trim()
        if (!streamString.startsWith("{")) {
            // stream data may be base64 encoded
            streamString = String(platform.base64Decode(streamString, 0), Charsets.UTF_8)
        }
        val stream = parser.parse(streamString).asJsonObject
        // Only the first entry of the data array is read.
        val data = stream.getAsJsonArray("data")[0].asJsonObject
        val gameLiveInfo = data.getAsJsonObject("gameLiveInfo")
        info.anchor = Anchor(gameLiveInfo.getAsJsonPrimitive("avatar180").asString!!)
        info.extras["yyid"] = gameLiveInfo.getAsJsonPrimitive("yyid").string
        info.extras["gid"] = gameLiveInfo.getAsJsonPrimitive("gid").string
        info.extras["tid"] = gameLiveInfo.getAsJsonPrimitive("channel").string
        info.extras["sid"] = gameLiveInfo.getAsJsonPrimitive("liveChannel").string
        info.extras["uid"] = gameLiveInfo.getAsJsonPrimitive("uid").string
        val gameStreamInfoList = data.getAsJsonArray("gameStreamInfoList")
        if (gameStreamInfoList.size() == 0) {
            // maybe live end
            throw LiveEndException()
        }
        // The saved CDN code wins; when nothing is saved, or the value is empty, "AL" is used.
        val platformCdn = platform.get("huya_cdn").takeUnless { it.isNullOrEmpty() } ?: "AL"
        var defaultCdn: HuyaCdn? = null
        // Each stream entry becomes one HuyaCdn, added in page order; for example iLineIndex 3
        // gives the name "线路3".
        gameStreamInfoList.map(JsonElement::getAsJsonObject).forEach {
            val sCdnType = it.getAsJsonPrimitive("sCdnType").asString!!
            val iLineIndex = it.getAsJsonPrimitive("iLineIndex").asInt
            val sStreamName = it.getAsJsonPrimitive("sStreamName").asString!!
            val sFlvUrl = fixUrl(it.getAsJsonPrimitive("sFlvUrl").asString!!)
            val sFlvUrlSuffix = it.getAsJsonPrimitive("sFlvUrlSuffix").asString!!
            val newCFlvAntiCode = it.getAsJsonPrimitive("newCFlvAntiCode").asString!!
            // The page HTML-escapes "&" in the anti-code, so "&amp;" is turned back into "&".
            val noRatioUrl = "$sFlvUrl/$sStreamName.$sFlvUrlSuffix?$newCFlvAntiCode".replace("&amp;", "&")
            val cdn = HuyaCdn(
                code = sCdnType,
                name = "线路$iLineIndex",
                streamName = sStreamName,
                flvUrl = sFlvUrl,
                flvUrlSuffix = sFlvUrlSuffix,
                flvAntiCode = newCFlvAntiCode,
                flvNoRatioUrl = noRatioUrl
            )
            // If several entries share the preferred code, the last one seen becomes info.cdn.
            if (sCdnType == platformCdn) {
                info.cdn = cdn
            }
            info.cdns.add(cdn)
            // Keeps the first entry as the last fallback.
            defaultCdn = defaultCdn ?: cdn
        }
        if (info.cdn == null) {
            // 没找到保存的cdn使用AL
            info.cdn = info.cdns.find { "AL" == it.code }
        }
        if (info.cdn == null) {
            // 还没找到使用第一个cdn
            info.cdn = defaultCdn
        }
        if (info.cdn == null) {
            error("no cdn found")
        }
        val cdn = info.cdn as HuyaCdn
        // Bitrate options come from the top-level stream object, not from data, and each one uses
        // the selected CDN's URL.
        val vMultiStreamInfo = stream.getAsJsonArray("vMultiStreamInfo")
        vMultiStreamInfo.map(JsonElement::getAsJsonObject).forEach {
            val sDisplayName = it.getAsJsonPrimitive("sDisplayName").asString!!
            val iBitRate = it.getAsJsonPrimitive("iBitRate").asInt
            // Unrecognised names map to UNKNOWN; "蓝光" and "蓝光4M" both map to BLUE.
            val level = when (sDisplayName) {
                "流畅" -> RateLevel.LOW
                "超清" -> RateLevel.SUPER
                "蓝光" -> RateLevel.BLUE
                "蓝光4M" -> RateLevel.BLUE
                "高清" -> RateLevel.HIGH
                "蓝光8M" -> RateLevel.BLUE_8M
                "蓝光10M" -> RateLevel.BLUE_10M
                "蓝光5M" -> RateLevel.BLUE_5M
                "蓝光12M" -> RateLevel.BLUE_12M
                "蓝光6M" -> RateLevel.BLUE_6M
                else -> RateLevel.UNKNOWN
            }
            var url = cdn.flvNoRatioUrl
            // Because the anti-code already follows "?", the ratio is added with "&"; for example
            // bitrate 2000 adds "&ratio=2000", while 0 or less leaves the URL without a ratio.
            if (iBitRate > 0) {
                url += "&ratio=$iBitRate"
            }
            info.rates.add(HuyaRate(url, level, iBitRate, des = sDisplayName))
        }
    }

    override fun anchor(room: Room): Observable<Anchor> {
        // Uses the SiteSource default.
        return super.anchor(room)
    }

    override fun danmu(room: Room, info: VideoInfo): Observable<Danmu> {
        return Observable.create(HuyaDanmuClient(client, parser, room, info))
    }

    override fun videoInfo(room: Room, level: RateLevel?): Observable<VideoInfo> {
        // Work runs on subscription; exceptions thrown here, such as LiveEndException, reach
        // subscribers as onError through Observable.create.
        return Observable.create(ObservableOnSubscribe {
            var page = client.get(room.url)
            // Only one move is followed, and the new address is the text of the link on the notice
            // page.
            if (page.contains("地址已更换为")) {
                // the room moved, follow the link to the new address
                val violate = Jsoup.parse(page, "").select("div.error-msg-wrap > div > p > a")
                val targetUrl = violate.text()
                page = client.get(targetUrl)
            }
            val info = VideoInfo()
            parseStream(page, info)
            it.onNext(info)
            it.onComplete()
        })
    }

    override fun decodeCdn(gson: Gson, element: JsonElement): Cdn {
        return gson.fromJson(element, HuyaCdn::class.java)
    }

    override fun decodeRate(gson: Gson, element: JsonElement): Rate {
        return gson.fromJson(element, HuyaRate::class.java)
    }

    override fun switchCdn(room: Room, rate: Rate, cdn: Cdn): Observable<String> {
        // Wrong types are reported through an error Observable instead of being thrown.
        if (cdn !is HuyaCdn || rate !is HuyaRate) {
            return Observable.error(IllegalArgumentException("cdn=$cdn, rate=$rate"))
        }

        // Saves the choice so the next parseStream preselects this line.
        platform.save("huya_cdn", cdn.code)
        var url = cdn.flvNoRatioUrl
        if (rate.bitRate > 0) {
            url += "&ratio=" + rate.bitRate
        }
        url = fixUrl(url)
        return Observable.just(url)
    }

    override fun switchRate(room: Room, rate: Rate, cdn: Cdn?): Observable<String> {
        // A null cdn also fails this check, so switching rate needs a HuyaCdn; unlike switchCdn,
        // nothing is saved.
        if (cdn !is HuyaCdn || rate !is HuyaRate) {
            return Observable.error(IllegalArgumentException("cdn=$cdn, rate=$rate"))
        }

        var url = cdn.flvNoRatioUrl
        if (rate.bitRate > 0) {
            url += "&ratio=" + rate.bitRate
        }
        url = fixUrl(url)
        return Observable.just(url)
    }
}
