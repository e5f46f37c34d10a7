/*
 * Site source for Chushou rooms: videoInfo fetches the room page with the platform's user agent
 * and takes the stream address from its video block, danmu wraps a new ChushouDanmuClient in an
 * observable, and switchRate hands back a rate's URL unchanged. The client, parser and platform
 * passed to the constructor are shared by all of these calls. Cdn and rate decoding fall back to
 * the SiteSource default implementations.
 */
package com.brinedor.zlive.data.source.chushou;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import org.jsoup.nodes.Element;
import io.reactivex.ObservableEmitter;
import okhttp3.OkHttpClient;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.Request;
import okhttp3.ResponseBody;
import org.jsoup.Jsoup;
import com.brinedor.zlive.data.source.Danmu;
import com.brinedor.zlive.data.source.LiveEndException;
import com.brinedor.zlive.data.source.Platform;
import com.brinedor.zlive.data.source.SiteSource;
import com.brinedor.zlive.data.source.SmoothlyDanmuMap;
import com.brinedor.zlive.data.source.SourceClient;
import com.brinedor.zlive.data.source.model.Anchor;
import com.brinedor.zlive.data.source.model.Cdn;
import com.brinedor.zlive.data.source.model.Rate;
import com.brinedor.zlive.data.source.model.RateLevel;
import com.brinedor.zlive.data.source.model.Room;
import com.brinedor.zlive.data.source.model.SimpleRate;
import com.brinedor.zlive.data.source.model.VideoInfo;

public final class ChushouSource implements SiteSource {
    private final OkHttpClient client;
    private final JsonParser parser;
    private final Platform platform;

    public ChushouSource(@SourceClient OkHttpClient client, JsonParser parser,
                         Platform platform) {
        this.client = client;
        this.parser = parser;
        this.platform = platform;
    }

    @Override
    public Observable<Anchor> anchor(Room room) {
        SiteSource.DefaultImpls.anchor(this, room);
        throw null;
    }

    @Override
    public Observable<VideoInfo> videoInfo(Room room, RateLevel level) {
        // The HTTP request runs synchronously inside subscribe, so nothing is fetched until
        // subscription and the work runs on whatever scheduler the caller subscribes on.
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public final void subscribe(ObservableEmitter it) {
                try {                
                    Request.Builder builder = new Request.Builder();
                    builder.url(room.getUrl());
                    builder.addHeader("User-Agent", platform.agent());
                    Request req = builder.build();
                    ResponseBody body = client.newCall(req).execute().body();
                    // A missing body becomes a NullPointerException, which the catch below passes
                    // on like any other failure.
                    if (body == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    
                    Element videoBlk = Jsoup.parse(body.string(), "").selectFirst("#videoBlock");
                    if (videoBlk != null) {
                        String url = videoBlk.attr("src");
                        // Only a non-empty src attribute of the first videoBlock element yields a
                        // VideoInfo, holding a single HIGH rate, followed by completion; a page
                        // without that element, or with an empty src, signals LiveEndException
                        // instead.
                        if (url != null && !url.isEmpty()) {
                            VideoInfo info = new VideoInfo();
                            info.getRates().add(new SimpleRate(url, RateLevel.HIGH, null, 4, null));
                            it.onNext(info);
                            it.onComplete();
                        }else 
                            it.onError(new LiveEndException());
                    
                    } else 
                        it.onError(new LiveEndException());
                    
                } catch (Throwable e) {
                    // Any throwable, checked ones included, leaves subscribe unchanged through
                    // rethrow, and Observable.create catches it and delivers it to the
                    // subscriber's onError.
                    throw rethrow(e);
                }

            }

            // Rethrows checked exceptions without declaring them
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The unchecked cast to T lets a checked exception be thrown from a method that
                // declares none; the cast is erased at run time, so the original throwable is
                // thrown as is.
                throw (T) thrown;
            }
        });
    }

    @Override
    public Observable<Danmu> danmu(Room room, VideoInfo video) {
        // A separate danmu client is built for each call, so each returned observable has its own
        // client state.
        ChushouDanmuClient client = new ChushouDanmuClient(this.client, this.parser, this.platform, room, video);
        // SmoothlyDanmuMap is applied through flatMap with errors not delayed and no limit on how
        // many inner observables run at once.
        return Observable.create(client)
                .flatMap(new SmoothlyDanmuMap(client), false, Integer.MAX_VALUE);
    }

    @Override
    public Cdn decodeCdn(Gson gson, JsonElement element) {
        return SiteSource.DefaultImpls.decodeCdn(this, gson, element);
    }

    @Override
    public Rate decodeRate(Gson gson, JsonElement element) {
        return SiteSource.DefaultImpls.decodeRate(this, gson, element);
    }

    @Override
    public Observable<String> switchCdn(Room room, Rate rate, Cdn cdn) {
        SiteSource.DefaultImpls.switchCdn(this, room, rate, cdn);
        throw null;
    }

    @Override
    public Observable<String> switchRate(Room room, Rate rate, Cdn cdn) {
        // The URL stored in the rate by videoInfo is returned as is; the cdn argument is not read.
        return Observable.just(rate.getUrl());
    }
}
