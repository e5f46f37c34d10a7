/*
 * Operations the data layer leaves to its host. Only the video-info fetch declares checked
 * exceptions, so callers can tell an ended live (LiveEndException) apart from an I/O failure.
 */
package com.brinedor.zlive.data.source;

import com.google.gson.JsonParser;
import okhttp3.OkHttpClient;
import com.brinedor.zlive.data.source.model.Room;
import com.brinedor.zlive.data.source.model.VideoInfo;

import java.io.IOException;

/**
 * 与平台相关的接口
 */
public interface Platform {

    boolean isDebug();

    Integer parseColor(String colorText);

    byte[] base64Decode(String text, int flag);

    void save(String key, String value);

    String get(String key);

    String agent();

    IConfig config();

    VideoInfo fetchDouyuVideoInfo(
            OkHttpClient httpClient,
            JsonParser parser,
            Room room,
            String ownerId,
            int rate) throws LiveEndException, IOException;
}
