package com.brinedor.zlive.data.source.douyu

import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import com.brinedor.zlive.data.source.Danmu
import com.brinedor.zlive.data.source.Platform
import com.brinedor.zlive.data.source.SiteSource
import com.brinedor.zlive.data.source.SourceClient
import com.brinedor.zlive.data.source.douyu.danmu.DouyuDanmuClient
import com.brinedor.zlive.data.source.model.Cdn
import com.brinedor.zlive.data.source.model.Rate
import com.brinedor.zlive.data.source.model.RateLevel
import com.brinedor.zlive.data.source.model.Room
import com.brinedor.zlive.data.source.model.VideoInfo

/**
 * The stream address comes from Platform.fetchDouyuVideoInfo, which the platform implements; the
 * danmu from the douyu danmu socket. Video info is fetched anew each time (never cached).
 */
class DouyuSource(
    @SourceClient private val client: OkHttpClient,
    private val parser: JsonParser,
    private val platform: Platform
) : SiteSource {

    private fun fetch(room: Room, level: RateLevel?): Observable<VideoInfo> {
        return Observable.create(ObservableOnSubscribe {
            // The room's uid is the owner's id; without a wished level the rank of UNKNOWN is
            // passed.
            val info = platform.fetchDouyuVideoInfo(client, parser, room, room.uid,
                (level ?: RateLevel.UNKNOWN).rank)
            it.onNext(info)
            it.onComplete()
        })
    }

    override fun videoInfo(room: Room, level: RateLevel?): Observable<VideoInfo> {
        return fetch(room, level)
    }

    override fun danmu(room: Room, info: VideoInfo): Observable<Danmu> {
        return Observable.create(DouyuDanmuClient(client, parser, platform, room, info))
    }

    /**
     * The address of another rate is fetched again, as the addresses expire.
     */
    override fun switchRate(room: Room, rate: Rate, cdn: Cdn?): Observable<String> {
        return fetch(room, rate.level).map { it.rate!!.url }
    }
}
