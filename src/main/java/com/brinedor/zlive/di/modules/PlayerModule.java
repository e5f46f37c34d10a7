/*
 * Builds Playback as a WrapperPlayback around an ExoPlayback, both given the same Context. The
 * ExoPlayback also gets the injected Dns and logging interceptor. Each call logs and creates new
 * instances.
 */
package com.brinedor.zlive.di.modules;

import android.content.Context;

import okhttp3.Dns;
import okhttp3.logging.HttpLoggingInterceptor;
import timber.log.Timber;
import com.brinedor.zlive.player.ExoPlayback;
import com.brinedor.zlive.player.Playback;
import com.brinedor.zlive.player.WrapperPlayback;

public final class PlayerModule {
    public final Playback providePlayback(Context context,
                                    Dns dns,
                                    HttpLoggingInterceptor logging) {
        Timber.d("providePlayback");
        return new WrapperPlayback(context, new ExoPlayback(context, dns, logging));

    }
}
