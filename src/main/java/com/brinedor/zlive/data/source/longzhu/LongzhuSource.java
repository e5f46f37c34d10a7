/*
 * Turns a room on one live site into playable stream rates and a danmu feed, both as RxJava
 * Observables. videoInfo fetches the room's play-URL JSON over the shared OkHttpClient, keeps the
 * flv entries of the first play line and wraps each one as a SimpleRate. switchRate later just
 * hands back the chosen rate's URL. danmu passes the client, parser, platform and room to
 * LongZhuDanmuClient, which does its work on subscribe. Cdn and rate decoding fall back to the
 * SiteSource defaults.
 */
package com.brinedor.zlive.data.source.longzhu;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import kotlin.collections.CollectionsKt;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.OkHttpClient;
import com.brinedor.zlive.data.source.Danmu;
import com.brinedor.zlive.data.source.LiveEndException;
import com.brinedor.zlive.data.source.OKExtKt;
import com.brinedor.zlive.data.source.Platform;
import com.brinedor.zlive.data.source.SiteSource;
import com.brinedor.zlive.data.source.SourceClient;
import com.brinedor.zlive.data.source.model.Anchor;
import com.brinedor.zlive.data.source.model.Cdn;
import com.brinedor.zlive.data.source.model.Rate;
import com.brinedor.zlive.data.source.model.RateLevel;
import com.brinedor.zlive.data.source.model.Room;
import com.brinedor.zlive.data.source.model.SimpleRate;
import com.brinedor.zlive.data.source.model.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public final class LongzhuSource implements SiteSource {

  /**
   * Used both by the blocking request in videoInfo and by the danmu client.
   */
  private final OkHttpClient client;
  private final JsonParser parser;
  private final Platform platform;

  public LongzhuSource(@SourceClient OkHttpClient client,
                JsonParser parser,
                Platform platform) {
    this.client = client;
    this.parser = parser;
    this.platform = platform;
  }

  @Override
  public Observable<Anchor> anchor(Room room) {
    // the default implementation never returns normally
    SiteSource.DefaultImpls.anchor(this, room);
    throw null;
  }

  @Override
  public Observable<Danmu> danmu(final Room room, VideoInfo info) {
    // Each call builds a new LongZhuDanmuClient, and that one instance serves every subscription
    // to the returned Observable.
    return
        Observable.create(new LongZhuDanmuClient(client, parser, platform, room, info));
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
    // the default implementation never returns normally
    SiteSource.DefaultImpls.switchCdn(this, room, rate, cdn);
    throw null;
  }

  @Override
  public Observable<String> switchRate(Room room, Rate rate, Cdn cdn) {
    // The cdn is not consulted. For rates built by videoInfo this URL is the securityUrl, emitted
    // as one item followed by completion.
    return Observable.just(rate.getUrl());
  }

  @Override
  public Observable<VideoInfo> videoInfo(final Room room, final RateLevel rate) {
    // Nothing is fetched until subscribe. The request then runs on the subscribing thread, and an
    // exception thrown here, such as LiveEndException, reaches the subscriber as onError.
    return Observable.create(new ObservableOnSubscribe<VideoInfo>() {
      @Override
      public void subscribe(ObservableEmitter<VideoInfo> emitter) throws LiveEndException {
        String rtn = OKExtKt.get(client, "https://livestream.longzhu.com/live/GetLivePlayUrl?roomId="
            + room.getId() + "&version=4.8.0&device=4&packageId=1&utm_sr=chanel_2");
        JsonObject data = parser.parse(rtn).getAsJsonObject();
        // A JSON null playLines is read as the stream having ended.
        if (data.get("playLines").isJsonNull()) {
          throw new LiveEndException();
        }
        JsonArray lines = data.getAsJsonArray("playLines");
        // Only the first play line is used; an empty playLines array makes first throw
        // NoSuchElementException.
        JsonArray urls = CollectionsKt.first(lines).getAsJsonObject().getAsJsonArray("urls");
        VideoInfo info = new VideoInfo();

        // JsonArray is not a Collection, so this only sets the list's starting capacity to 10 and
        // does not limit its size.
        List<JsonObject> objects = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(urls, 10));
        for (JsonElement el : urls) {
          objects.add(el.getAsJsonObject());
        }
        List<JsonObject> flvObjects = new ArrayList<>();
        for (JsonObject json : objects) {
          // Non-flv entries are dropped; if none are flv, the emitted VideoInfo has an empty rate
          // list.
          if (json.getAsJsonPrimitive("ext").getAsString().equals("flv")) {
            flvObjects.add(json);
          }
        }

        for (JsonObject json : flvObjects) {
          int level = json.getAsJsonPrimitive("rateLevel").getAsInt();
          RateLevel rateLevel = RateLevel.UNKNOWN;
          // Maps the site's rateLevel codes to RateLevel: 3 gives HIGH, 5 gives SUPER, 9 gives
          // BLUE, and an unlisted code such as 7 stays UNKNOWN.
          switch (level) {
            case 1:
              rateLevel = RateLevel.LOW;
              break;
            case 2:
              rateLevel = RateLevel.HIGH;
              break;
            case 4:
            case 5:
              rateLevel = RateLevel.SUPER;
              break;
            case 3:
              rateLevel = RateLevel.HIGH;
              break;
            case 9:
              rateLevel = RateLevel.BLUE;
              break;

          }
          // Rates are appended in response order with a null description, and selectDefaultRate
          // later picks among them by rank.
          info.getRates().add(new SimpleRate(json.getAsJsonPrimitive("securityUrl")
              .getAsString(),
              rateLevel, null));
        }
        emitter.onNext(info);
        emitter.onComplete();
      }
    });

  }


}
