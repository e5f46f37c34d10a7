/*
 * Caches video info per room id so repeated requests share one load. Each non-live load feeds a
 * BehaviorSubject held in a CacheEntry, and later subscribe calls get that subject until the entry
 * expires after video_info_expired milliseconds of uptime. updateRooms drops expired entries and
 * prefetches visible rooms that lack a fresh entry. NetworkChangeConsumer empties the whole map
 * when connectivity changes. Live rooms are never stored; each request builds a new
 * RoomRepository.fetchRoom stream.
 */
package com.brinedor.zlive.data;

import android.os.SystemClock;

import com.brinedor.zlive.AppConfig;
import com.brinedor.zlive.AsyncRunner;
import timber.log.Timber;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.brinedor.zlive.RankInfo;
import com.brinedor.zlive.Room;
import com.brinedor.zlive.RoomMapper;
import io.reactivex.subjects.Subject;
import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.VideoInfo;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.android.NetworkMonitor;
import com.brinedor.zlive.data.source.PlatformSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class VideoInfoCache {
    private final HashMap<String, CacheEntry> cache;
    /**
     * Read once from video_info_expired in the constructor and compared with
     * SystemClock.uptimeMillis differences, so time in deep sleep does not age entries.
     */
    private int expiryMillis;
    private final VideoRepository source;

    /**
     * startTime is taken when the entry is created, so expiry counts from the request and not from
     * the first result.
     */
    public static final class CacheEntry {
        /**
         * Null until setResult is called, so an entry that is still loading makes getCached return
         * null.
         */
        private VideoInfo result;
        private final Room room;
        private final Subject<VideoInfo> subject;
        private final long startTime;

        public CacheEntry(Room room2, Subject<VideoInfo> subject2) {
            this.room = room2;
            this.subject = subject2;
            this.startTime = SystemClock.uptimeMillis();
        }

        public final VideoInfo getResult() {
            return this.result;
        }

        public final long getStartTime() {
            return this.startTime;
        }

        public final void setResult(VideoInfo videoInfo) {
            this.result = videoInfo;
        }

        public final Room getRoom() {
            return this.room;
        }

        public final Subject<VideoInfo> getSubject() {
            return this.subject;
        }
    }

    /**
     * Lets NetworkChangeConsumer reach the private map to clear it.
     */
    public static final HashMap cacheOf(VideoInfoCache videoInfoCache) {
        return videoInfoCache.cache;
    }

    /**
     * video_info_expired must already be in the merged config when this constructor runs.
     */
    public VideoInfoCache(VideoRepository videoRepository, NetworkMonitor networkMonitor) {
        this.source = videoRepository;
        this.expiryMillis = AppConfig.INSTANCE.getConfig().get("video_info_expired").getAsInt();
        this.cache = new HashMap<>();
        networkMonitor.observeChanges().subscribeOn(Schedulers.io()).subscribe(new NetworkChangeConsumer(this));
    }

    /**
     * Returns at once; the work runs in a CacheRequestRunnable started by AsyncRunner.
     */
    public final void cacheAsync(Room room) {
        AsyncRunner.run(new CacheRequestRunnable(this, room));
    }

    public final VideoInfo getCached(Room room) {
        CacheEntry cacheEntry = this.cache.get(room.getRoomId());
        if (cacheEntry == null || isExpired(cacheEntry)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("retrieve exists video info for ");
        sb.append(room.getRoomId());
        Timber.d(sb.toString());
        return cacheEntry.getResult();
    }

    public final void updateRooms(List<Room> list) {
        // Expired keys are gathered first and removed after the loop, because removing from a
        // HashMap while iterating its entry set without the iterator throws
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, CacheEntry>> it = this.cache.entrySet().iterator();
        ArrayList<String> collection = new ArrayList<>();
        while (it.hasNext()) {
            Map.Entry<String, CacheEntry> entry = it.next();
            if (isExpired(entry.getValue())) {
                collection.add(entry.getKey());
                StringBuilder sb = new StringBuilder();
                sb.append("remove ");
                sb.append(entry.getKey());
                Timber.d(sb.toString());
            }
        }
        for (String remove : collection) {
            this.cache.remove(remove);
        }
        List<Room> arrayList = new ArrayList<>();
        for (Room room : list) {
            if (room.isVisible() && !Intrinsics.isSame(room.getPlatform(), "douyu")) {
                arrayList.add(room);
            }
        }
        // Example: five eligible rooms with two fresh entries start three requests and log "add 3
        // items".
        int i = 0;
        for (Room room2 : arrayList) {
            CacheEntry cacheEntry = this.cache.get(room2.getRoomId());
            if (cacheEntry == null || isExpired(cacheEntry)) {
                requestVideo(room2, room2.getRoomId(), null);
                i++;
            }
        }
        Timber.d("add " + i + " items");
    }

    /**
     * For non-live rooms, a fresh entry's subject is shared, so a second caller within the expiry
     * window reuses the running or finished load. A null request result, from a non-live room with
     * no platform source, ends in throwNpe.
     */
    public final Observable<VideoInfo> subscribe(Room room, RankInfo rankInfo) {
        CacheEntry cacheEntry = this.cache.get(room.getRoomId());
        if (cacheEntry == null || isExpired(cacheEntry)) {
            Timber.i("not cached: " + room);
            Observable<VideoInfo> observable = requestVideo(room, room.getRoomId(), rankInfo);
            if (observable == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return observable;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("subscribe exists request for ");
        sb.append(room.getRoomId());
        Timber.d(sb.toString());
        return cacheEntry.getSubject();
    }

    /**
     * Example: with expiryMillis 60000 and startTime 100000, the entry expires once uptime passes
     * 160000.
     */
    private final boolean isExpired(CacheEntry cacheEntry) {
        if (Intrinsics.isSame(cacheEntry.getRoom().getPlatform(), "douyu")) {
            return true;
        }
        if (SystemClock.uptimeMillis() - cacheEntry.getStartTime() > ((long) this.expiryMillis)) {
            return true;
        }
        return false;
    }

    private final Observable<VideoInfo> requestVideo(Room room, String str, RankInfo rankInfo) {
        Observable<VideoInfo> observable;
        // A platform with no PlatformSource gives a null observable.
        PlatformSource platformSource = this.source.getPlatformSource(room.getPlatform());
        if (platformSource != null) {
            observable = platformSource.load(room, rankInfo);
        } else {
            observable = null;
        }
        // A live room builds a fetchRoom stream, with the rank when rankInfo is given, and returns
        // it without touching the cache.
        if (room.isLive()) {
            RoomRepository roomRepository = ZApp.Companion.component().getRoomRepository();
            String roomId = room.getRoomId();
            Integer valueOf = rankInfo != null ? Integer.valueOf(rankInfo.getRank()) : null;
            Observable<VideoInfo> roomObservable = roomRepository.fetchRoom(roomId, valueOf).transform(DefaultVideoMapper.INSTANCE);
            if (observable != null) {
                roomObservable.mergeWith(observable);
            }
            return roomObservable.observeOn(AndroidSchedulers.io());
        } else if (observable == null) {
            // A room that is not live and has no platform source has nothing to load.
            return null;
        } else {
            Subject<VideoInfo> create = io.reactivex.subjects.BehaviorSubject.create();
            // The entry and its subject are created before any value arrives, so callers who come
            // in between join the same load instead of starting another.
            CacheEntry cacheEntry = new CacheEntry(room, create);
            // Errors go to CacheResultConsumer with the key and room, and each value is recorded
            // on the entry by CacheEntryConsumer before it is forwarded into the subject.
            observable.compose(new RoomMapper()).observeOn(AndroidSchedulers.io()).doOnError(new CacheResultConsumer(this, str, room)).doOnNext(new CacheEntryConsumer(cacheEntry)).subscribe((Observer) create);
            // douyu entries always count as expired, so they are not kept
            if (!Intrinsics.isSame(room.getPlatform(), "douyu")) {
                this.cache.put(str, cacheEntry);
            }
            return create;
        }
    }
}
