/*
 * VideoInfoLoader caches per-room video info requests keyed by room aid, so a list of rooms can be
 * prefetched and later reused through retrieve or subscribe. create builds a request either from
 * the server API or from the room's site source. Source requests are retried, moved to the main
 * thread, shared through a BehaviorSubject and stored with a start time. Entries expire after a
 * configured duration, any network change clears the whole map, and "douyu" rooms are never
 * stored. A failed source request drops its room's entry through remove.
 */
package com.brinedor.zlive.data

import android.os.SystemClock
import com.brinedor.zlive.Config.INSTANCE as Config
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import com.brinedor.zlive.ZApp
import com.brinedor.zlive.android.NetStat
import com.brinedor.zlive.data.model.Room
import com.brinedor.zlive.data.source.LiveEndException
import com.brinedor.zlive.data.source.VideoInfoException
import com.brinedor.zlive.data.source.model.RateLevel
import com.brinedor.zlive.data.source.model.VideoInfo
import com.brinedor.zlive.ext.ui
import com.brinedor.zlive.util.VideoInfoRetryPolicy
import com.brinedor.zlive.util.logException
import java.util.ArrayList
import java.util.HashMap

class VideoInfoLoader(private val manager: SiteManager, stat: NetStat) {

    /**
     * Milliseconds, compared against SystemClock.uptimeMillis differences in isExpired.
     */
    private var expireDuration = Config.int_("video_info_expired")

    private val cached = HashMap<String, CachedItem>()

    init {
        // Every network change empties the whole cache, so later subscribe calls build fresh
        // requests.
        stat.listen()
            .subscribeOn(Schedulers.io())
            .subscribe {
                Timber.i("network changed: $it")
                cached.clear()
            }
    }

    /**
     * Returns null only when the room is not server-streamed and either no source exists for its
     * site or the source yields no videoInfo.
     */
    private fun create(room: Room, key: String, level: RateLevel? = null): Observable<VideoInfo>? {
        val source = manager.sourceOf(room.site)
        val sourceInfo = source?.videoInfo(room, level)
        // Server-streamed rooms get a fresh API request that throws LiveEndException once the room
        // is not live; this path never stores anything in cached.
        if (room.streamFromServer) {
            val sourceResponse = ZApp.component().api().fetchRoomStream(
                    room.aid, level?.rank).doOnNext {
                if (!it.isLive) {
                    throw LiveEndException()
                }
            }
            if (sourceInfo != null)
                sourceResponse.mergeWith(sourceInfo)
            return sourceResponse.observeOn(AndroidSchedulers.mainThread())
        } else if (sourceInfo != null) {
            // A BehaviorSubject replays the latest value, so a subscriber that attaches after the
            // info arrived still receives it.
            val subject = BehaviorSubject.create<VideoInfo>()
            val item = CachedItem(room, subject)
            sourceInfo.retryWhen(VideoInfoRetryPolicy())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        Timber.w(it, "prefetch $key failed")
                        remove(room)
                        if (it !is LiveEndException) {
                            logException(VideoInfoException(room, it))
                        }
                    }
                    .doOnNext { item.videoInfo = it }
                    .subscribe(subject)
            if (room.site != "douyu") {
                cached[key] = item
            }
            return subject
        }

        return null
    }

    /**
     * A strict greater-than: with expireDuration 60000 an item created 60000 ms ago is still
     * valid, one created 60001 ms ago is expired. Douyu items always count as expired.
     */
    private fun isExpired(item: CachedItem): Boolean {
        if (item.room.site == "douyu") {
            // don't cache douyu video info
            return true
        }
        return SystemClock.uptimeMillis() - item.startTime > expireDuration
    }


    fun preLoad(list: List<Room>) {
        // Keys are collected first and removed afterwards, because removing through the map while
        // iterating its entry set throws ConcurrentModificationException.
        val iterator = cached.entries.iterator()
        val removed = ArrayList<String>()

        while (iterator.hasNext()) {
            val entry = iterator.next()

            if (isExpired(entry.value)) {
                removed += entry.key

                Timber.d("remove ${entry.key}")
            }
        }
        removed.forEach { cached.remove(it) }

        val filter = ArrayList<Room>()

        // Only live, non-douyu rooms are prefetched.
        list.forEach {
            if (it.isLive && it.site != "douyu") {
                filter += it
            }
        }

        var newItemCount = 0
        filter.forEach {
            // create's return value is discarded; for source-based rooms it stores the item
            // itself. newItemCount counts create calls, including server-streamed rooms that end
            // up stored nowhere.
            var item: CachedItem? = cached[it.aid]
            if (item == null || isExpired(item)) {
                create(it, it.aid, null)
                newItemCount++
            }
        }

        Timber.i("add $newItemCount items")
    }

    /**
     * The removal runs inside the ui helper, which is also what the error path of a source request
     * calls.
     */
    fun remove(room: Room) = ui {
        cached.remove(room.aid)
    }

    /**
     * Returns null when the entry is missing, expired, or its request has not emitted yet.
     */
    fun retrieve(room: Room): VideoInfo? {
        val key = room.aid
        var item: CachedItem? = cached[key]
        if (item != null && !isExpired(item)) {
            Timber.d("retrieve exists video info for ${room.aid}")
            return item.videoInfo
        }
        return null
    }


    /**
     * The level argument only matters when a new request is created; a valid cached entry is
     * returned whatever level it was built with. The !! throws a NullPointerException whenever
     * create returns null.
     */
    fun subscribe(room: Room, level: RateLevel?): Observable<VideoInfo> {
        val key = room.aid
        var item: CachedItem? = cached[key]
        if (item == null || isExpired(item)) {
            Timber.w("not cached: $room")
            return create(room, key, level)!!
        }
        Timber.d("subscribe exists request for ${room.aid}")
        return item.subject
    }

    /**
     * startTime is taken when create builds the item, not when its info arrives, so expiry counts
     * from the request's start.
     */
    class CachedItem(val room: Room, val subject: BehaviorSubject<VideoInfo>) {
        val startTime = SystemClock.uptimeMillis()
        var videoInfo: VideoInfo? = null
    }
}
