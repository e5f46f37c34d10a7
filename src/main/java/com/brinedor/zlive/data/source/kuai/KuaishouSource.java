/*
 * Supplies Kuaishou live rooms as a SiteSource. videoInfo first gets cookies through
 * retrieveCookie, then posts a GraphQL LiveDetail query for the room's uid and turns each returned
 * play URL into a SimpleRate. The cookie string is cached on the instance, so once one load
 * succeeds, later calls reuse it and skip the room page. Switching rate needs no network call
 * because each rate already carries its URL. Danmu is handed to a separate KuaishouDanmuClient.
 */
package com.brinedor.zlive.data.source.kuai;

import com.github.salomonbrys.kotson.ElementKt;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.ObservableEmitter;
import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import io.reactivex.Observable;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.data.source.Danmu;
import com.brinedor.zlive.data.source.LiveEndException;
import com.brinedor.zlive.data.source.OKExtKt;
import com.brinedor.zlive.data.source.SiteSource;
import com.brinedor.zlive.data.source.SourceClient;
import com.brinedor.zlive.data.source.model.Anchor;
import com.brinedor.zlive.data.source.model.Cdn;
import com.brinedor.zlive.data.source.model.Rate;
import com.brinedor.zlive.data.source.model.RateLevel;
import com.brinedor.zlive.data.source.model.Room;
import com.brinedor.zlive.data.source.model.SimpleRate;
import com.brinedor.zlive.data.source.model.VideoInfo;

import java.util.Map;

import kotlin.Pair;

public final class KuaishouSource implements SiteSource {

    public static final String USER_AGENT = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_3) AppleWebKit/537.36 (KHTML," +
        " like " +
        "Gecko) Chrome/73.0.3683.103 Safari/537.36";
    public static final Companion Companion = new Companion(null);
    /**
     * Maps the quality strings found in playUrls to rate levels; videoInfo turns any string not
     * listed here into RateLevel.UNKNOWN, so "standard" gives LOW but an unlisted "ultra" gives
     * UNKNOWN.
     */
    private static final Map<String, RateLevel> STR_LEVELS = MapsKt.mapOf(
        new Pair<>("blueRay", RateLevel.BLUE),
        new Pair<>("super", RateLevel.SUPER),
        new Pair<>("high", RateLevel.HIGH),
        new Pair<>("standard", RateLevel.LOW)
    );
    /**
     * Cookie header text from the room page; null until a retrieveCookie request finishes, then
     * reused by every later call on this instance.
     */
    private String cookies;
    private final OkHttpClient client;
    private final JsonParser parser;

    public KuaishouSource(@SourceClient OkHttpClient client, JsonParser parser) {
        this.client = client;
        this.parser = parser;
    }

    /**
     * Static read of the cached cookies from outside the instance; returns null before the first
     * successful load.
     */
    public static final String access$getCookies$p(KuaishouSource source) {
        return source.cookies;
    }

    // Uses the cached cookies if present, otherwise loads the room page and remembers its cookies.
    private Observable<String> retrieveCookie(Room room) {
        // The cache is checked when retrieveCookie is called rather than when it is subscribed; a
        // stored value becomes a single-item Observable with no request.
        return cookies != null
            ? Observable.just(cookies)
            : Observable.create((ObservableEmitter<String> emitter) -> {
            Request request = new Request.Builder()
                .url(room.getUrl())
                .header("User-Agent", USER_AGENT)
                .build();
            String response;
            // try-with-resources closes the response once its cookies are read. An IOException
            // from execute leaves the lambda, Observable.create delivers it as onError, and the
            // cache stays null.
            try (Response httpResponse = client.newCall(request).execute()) {
                response = OKExtKt.cookies(httpResponse);
            }
            // Stored before emitting, so code running in onNext already sees the cache filled.
            cookies = response;
            emitter.onNext(response);
            emitter.onComplete();
        });
    }

    @Override
    public Observable<Anchor> anchor(Room room) {
        SiteSource.DefaultImpls.anchor(this, room);
        throw null;
    }

    @Override
    public Observable<Danmu> danmu(Room room, VideoInfo videoInfo) {
        // Each danmu call builds a new KuaishouDanmuClient that serves as the
        // ObservableOnSubscribe and shares this source's HTTP client and parser.
        return Observable.create(new KuaishouDanmuClient(client, parser, room, videoInfo));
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
        // Each SimpleRate already holds its playable URL from videoInfo, so room and cdn are not
        // consulted.
        return Observable.just(rate.getUrl());
    }

    @Override
    public Observable<VideoInfo> videoInfo(Room room, RateLevel defaultRate) {
        // Runs on whichever thread emits the cookies and makes its HTTP call synchronously there.
        return retrieveCookie(room).map((String cookies) -> {
            // GraphQL body with the room uid placed as principalId; only liveStream is read from
            // the reply.
            String requestJson = Strings.newBuilder(
                "{\"operationName\":\"LiveDetail\",\"variables\":{\"principalId\":\"")
                .append(room.getUid())
                .append(
                    "\"},\"query\":\"query LiveDetail($principalId: String) {\\n  webLiveDetail(principalId: $principalId) {\\n    liveStream\\n    feedInfo {\\n      pullCycleMillis\\n      __typename\\n    }\\n    watchingInfo {\\n      likeCount\\n      watchingCount\\n      __typename\\n    }\\n    noticeList {\\n      feed\\n      options\\n      __typename\\n    }\\n    fastComments\\n    commentColors\\n    moreRecommendList {\\n      user {\\n        id\\n        avatar\\n        name\\n        __typename\\n      }\\n      watchingCount\\n      poster\\n      coverUrl\\n      caption\\n      id\\n      playUrls {\\n        quality\\n        url\\n        __typename\\n      }\\n      quality\\n      gameInfo {\\n        category\\n        name\\n        pubgSurvival\\n        type\\n        kingHero\\n        __typename\\n      }\\n      hasRedPack\\n      liveGuess\\n      expTag\\n      __typename\\n    }\\n    __typename\\n  }\\n}\\n\"}")
                .toString();
            // The POST sends the room URL as Referer and the cached cookies, with the same desktop
            // User-Agent used for the cookie request.
            Request request = new Request.Builder()
                .addHeader("User-Agent", USER_AGENT)
                .url("https://live.kuaishou.com/m_graphql")
                .header("Referer", room.getUrl())
                .header("Cookie", cookies)
                .method("POST",
                    RequestBody.create(MediaType.get("application/json; charset=utf-8"), requestJson))
                .build();
            JsonElement liveStream = ElementKt.get(ElementKt.get(ElementKt.get(
                JsonParser.parseString(OKExtKt.get(client, request)),
                "data"),
                "webLiveDetail"),
                "liveStream");
            JsonArray playUrls = ElementKt.getArray(ElementKt.get(liveStream, "playUrls"));
            VideoInfo info = new VideoInfo();
            // Adds one rate per playUrls entry, in response order; "blueRay" yields BLUE.
            for (JsonElement playUrl : playUrls) {
                String quality = ElementKt.getString(ElementKt.get(playUrl, "quality"));
                RateLevel level = STR_LEVELS.get(quality);
                // 4 is the default-argument mask: the third parameter keeps its default
                info.getRates().add(new SimpleRate(ElementKt.getString(ElementKt.get(playUrl, "url")),
                    level == null ? RateLevel.UNKNOWN : level, null, 4, null));
            }
            // An empty playUrls array means the room is offline; the exception thrown inside map
            // reaches subscribers as onError.
            if (info.getRates().isEmpty()) {
                throw new LiveEndException();
            }
            // The cookies and the stream id travel with the VideoInfo in its extras map.
            info.getExtras().put("cookies", cookies);
            info.getExtras().put("streamId", ElementKt.getString(ElementKt.get(liveStream, "liveStreamId")));
            return info;
        });
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {}
    }
}
