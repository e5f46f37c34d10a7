/*
 * Logs each network state change and empties the owning VideoInfoCache's map, so every room is
 * loaded again on its next request.
 */
package com.brinedor.zlive.data;

import timber.log.Timber;
import io.reactivex.functions.Consumer;
import com.brinedor.zlive.android.NetworkMonitor;

final class NetworkChangeConsumer<T> implements Consumer {
    final VideoInfoCache videoInfoCache;

    @Override
    public void accept(Object obj) {
        StringBuilder sb = new StringBuilder();
        sb.append("network changed: ");
        sb.append((NetworkMonitor.NetworkState) obj);
        Timber.d(sb.toString());
        // Uses the static cacheOf accessor because the map is private to VideoInfoCache.
        VideoInfoCache.cacheOf(videoInfoCache).clear();
    }

    NetworkChangeConsumer(VideoInfoCache videoInfoCache2) {
        this.videoInfoCache = videoInfoCache2;
    }
}
