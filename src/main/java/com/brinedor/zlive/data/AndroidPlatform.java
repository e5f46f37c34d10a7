package com.brinedor.zlive.data;

import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.util.Base64;

import com.google.gson.JsonParser;
import okhttp3.OkHttpClient;
import com.brinedor.zlive.GlobalsKt;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.source.IConfig;
import com.brinedor.zlive.data.source.LiveEndException;
import com.brinedor.zlive.data.source.Platform;
import com.brinedor.zlive.data.source.model.Room;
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
     * The tree holds no way to sign Douyu's play request, so this fails like a network error.
     */
    @Override
    public VideoInfo fetchDouyuVideoInfo(OkHttpClient httpClient, JsonParser parser, Room room,
                                         String ownerId, int rate) throws LiveEndException, IOException {
        throw new IOException("douyu video info is not available on this platform");
    }
}
