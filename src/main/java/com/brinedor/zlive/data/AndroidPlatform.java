package com.brinedor.zlive.data;

import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.brinedor.zlive.GlobalsKt;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.source.IConfig;
import com.brinedor.zlive.data.source.LiveEndException;
import com.brinedor.zlive.data.source.Platform;
import com.brinedor.zlive.data.source.model.RateLevel;
import com.brinedor.zlive.data.source.model.Room;
import com.brinedor.zlive.data.source.model.SimpleCdn;
import com.brinedor.zlive.data.source.model.SimpleRate;
import com.brinedor.zlive.data.source.model.VideoInfo;

import java.io.IOException;

/**
 * The Android side of Platform for the site sources: values they keep (such as a chosen CDN) go to
 * the app's preferences.
 */
public final class AndroidPlatform implements Platform {
    private final IConfig config;

    public AndroidPlatform(IConfig config) {
        this.config = config;
    }

    @Override
    public boolean isDebug() {
        return (ZApp.Companion.get().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Null for a text that is no colour.
     */
    @Override
    public Integer parseColor(String colorText) {
        try {
            return Color.parseColor(colorText);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public byte[] base64Decode(String text, int flag) {
        return Base64.decode(text, flag);
    }

    @Override
    public void save(String key, String value) {
        ZApp.Companion.component().preference().edit().putString(key, value).apply();
    }

    /**
     * Null when nothing was saved under the key.
     */
    @Override
    public String get(String key) {
        return ZApp.Companion.component().preference().getString(key, null);
    }

    @Override
    public String agent() {
        return GlobalsKt.getMOBILE_AGENT();
    }

    @Override
    public IConfig config() {
        return config;
    }

    /**
     * The room's play info from Douyu's play API: its rates, and the address of the asked one
     * (rank -1 asks for the site's best); the line it plays on, listed alone in cdns, as DouyuSource
     * can't switch them. The tree holds no signing code, so the request carries no signature.
     * Error -5 is a room off air.
     */
    @Override
    public VideoInfo fetchDouyuVideoInfo(OkHttpClient httpClient, JsonParser parser, Room room,
                                         String ownerId, int rate) throws LiveEndException, IOException {
        // Douyu's rate codes: 0 the best, 1 流畅, 2 高清, 3 超清, 4 蓝光.
        int code = rate < 0 || rate > 3 ? 0 : rate + 1;
        Request request = new Request.Builder()
                .url("https://www.douyu.com/lapi/live/getH5Play/" + room.getId())
                .header("User-Agent", agent())
                .post(new FormBody.Builder().add("rid", room.getId()).add("rate", String.valueOf(code))
                        .add("cdn", "").build())
                .build();
        JsonObject json;
        try (Response response = httpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException("douyu play info: HTTP " + response.code());
            json = parser.parse(response.body().string()).getAsJsonObject();
        }
        int error = json.get("error").getAsInt();
        if (error == -5) throw new LiveEndException();
        if (error != 0) throw new IOException("douyu play info: " + json.get("msg").getAsString());
        JsonObject data = json.getAsJsonObject("data");
        String url = data.get("rtmp_url").getAsString() + "/" + data.get("rtmp_live").getAsString();
        VideoInfo info = new VideoInfo();
        for (JsonElement e : data.getAsJsonArray("multirates")) {
            String name = e.getAsJsonObject().get("name").getAsString();
            boolean asked = e.getAsJsonObject().get("rate").getAsInt() == data.get("rate").getAsInt();
            RateLevel level = name.startsWith("蓝光") ? RateLevel.BLUE : name.equals("超清") ? RateLevel.SUPER
                    : name.equals("高清") ? RateLevel.HIGH : name.equals("流畅") ? RateLevel.LOW : RateLevel.UNKNOWN;
            SimpleRate r = new SimpleRate(asked ? url : "", level, name);
            info.getRates().add(r);
            if (asked) info.setRate(r);
        }
        String cdn = data.get("rtmp_cdn").getAsString();
        for (JsonElement e : data.getAsJsonArray("cdnsWithName")) {
            if (e.getAsJsonObject().get("cdn").getAsString().equals(cdn)) {
                info.setCdn(new SimpleCdn(cdn, e.getAsJsonObject().get("name").getAsString()));
                info.getCdns().add(info.getCdn());
            }
        }
        info.setHasAudio(true);
        info.setHasVideo(true);
        return info;
    }
}
