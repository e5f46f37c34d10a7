/*
 * Defines what a live-site adapter supplies as RxJava Observables: video info for a room,
 * optionally at a rate level, and its danmu stream. Rate and cdn decoding default to Gson into
 * SimpleRate and SimpleCdn.
 */
package com.brinedor.zlive.data.source

import com.google.gson.Gson
import com.google.gson.JsonElement
import io.reactivex.Observable
import com.brinedor.zlive.data.source.model.Anchor
import com.brinedor.zlive.data.source.model.Cdn
import com.brinedor.zlive.data.source.model.Rate
import com.brinedor.zlive.data.source.model.RateLevel
import com.brinedor.zlive.data.source.model.Room
import com.brinedor.zlive.data.source.model.SimpleCdn
import com.brinedor.zlive.data.source.model.SimpleRate
import com.brinedor.zlive.data.source.model.VideoInfo

interface SiteSource {
    fun videoInfo(room: Room, level: RateLevel? = null): Observable<VideoInfo>

    /**
     * A VideoInfo must already be in hand, such as the one videoInfo emits.
     */
    fun danmu(room: Room, info: VideoInfo): Observable<Danmu>

    /**
     * By default this emits rate.url once and ignores room and cdn.
     */
    fun switchRate(room: Room, rate: Rate, cdn: Cdn?): Observable<String> {
        return Observable.just(rate.url)
    }

    fun switchCdn(room: Room, rate: Rate, cdn: Cdn): Observable<String> {
        TODO("not implemented")
    }

    fun anchor(room: Room): Observable<Anchor> {
        TODO("not implemented")
    }

    /**
     * Override to decode a site-specific Rate subtype.
     */
    fun decodeRate(gson: Gson, element: JsonElement): Rate {
        return gson.fromJson(element, SimpleRate::class.java)
    }

    fun decodeCdn(gson: Gson, element: JsonElement): Cdn {
        return gson.fromJson(element, SimpleCdn::class.java)
    }
}
