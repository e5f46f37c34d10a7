/*
 * Polls a danmaku HTTP endpoint for one live room and turns each new chat message into a Danmu.
 * next builds the request through buildApi, sending the room's uid, the video's vid and the lastTm
 * cursor from the previous reply. It then stores the reply's new cursor and polling interval.
 * Messages are kept only when their type is 0 and their msgid is not already among the recent ids
 * in msgIds. Because lastTm and msgIds carry over between calls, each call depends on the state
 * left by the one before it.
 */
package com.brinedor.zlive.data.source.egame;

import com.github.salomonbrys.kotson.ElementKt;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import kotlin.collections.MapsKt;
import okhttp3.OkHttpClient;
import okhttp3.HttpUrl;
import timber.log.Timber;
import com.brinedor.zlive.data.source.Danmu;
import com.brinedor.zlive.data.source.DanmuPollingClient;
import com.brinedor.zlive.data.source.OKExtKt;
import com.brinedor.zlive.data.source.model.Room;
import com.brinedor.zlive.data.source.model.VideoInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public final class EGameDanmuClient extends DanmuPollingClient {
    private final Gson gson;
    // remembers the ids of the last 100 messages to drop repeats
    private Set<String> msgIds = Collections.newSetFromMap(new LinkedHashMap<String, Boolean>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Boolean> eldest) {
            // This runs after each insert, so the set reaches 101 for a moment and then drops its
            // oldest id to return to 100.
            return size() > 100;
        }
    });

    public EGameDanmuClient(Gson gson, OkHttpClient client, JsonParser parser, Room room, VideoInfo videoInfo) {
        super(client, parser, room, videoInfo);
        this.gson = gson;
    }

    /**
     * Cursor sent as last_tm: it is 0 until the first reply, then replaced by the reply's last_tm
     * on each call that gets that far.
     */
    private long lastTm;

    /**
     * Packs module, method and paramMap into one JSON query value; for example module m, method g
     * and params {a:"1"} give param={"key":{"module":"m","method":"g","param":{"a":"1"}}}, sent
     * alongside a fixed app_info JSON.
     */
    private HttpUrl buildApi(String module, String method, Map<String, String> paramMap) {
        HttpUrl.Builder builder = new HttpUrl.Builder();
        builder.scheme("https");
        builder.host("wdanmaku.egame.qq.com");
        builder.addPathSegments("cgi-bin/pgg_barrage_async_fcgi");
        JsonObject query = new JsonObject();
        JsonObject key = new JsonObject();
        key.addProperty("module", module);
        key.addProperty("method", method);
        key.add("param", gson.toJsonTree(paramMap));
        query.add("key", key);
        builder.addQueryParameter("param", gson.toJson(query));
        builder.addQueryParameter("app_info", gson.toJson(MapsKt.mapOf(
                new Pair<>("platform", 4),
                new Pair<>("terminal_type", 2),
                new Pair<>("egame_id", "egame_official")
        )));
        builder.addEncodedQueryParameter("g_tk", "");
        builder.addEncodedQueryParameter("p_tk", "");
        builder.addEncodedQueryParameter("tt", String.valueOf(1));
        // Current time in milliseconds, so two requests with the same params still produce
        // different URLs.
        builder.addEncodedQueryParameter("_t", String.valueOf(System.currentTimeMillis()));
        return builder.build();
    }

    @Override
    public List<Danmu> next(long seq) {
        String anchorId = getRoom().getUid();
        // vid may be missing from extras; in that case it is sent as an empty string.
        String vid = (String) getVideoInfo().getExtras().get("vid");
        Map<String, String> query = MapsKt.mapOf(
                new Pair<>("anchor_id", anchorId),
                new Pair<>("vid", vid == null ? "" : vid),
                new Pair<>("scenes", String.valueOf(0x1000)),
                new Pair<>("last_tm", String.valueOf(lastTm))
        );
        String text = OKExtKt.get(getClient(), buildApi("pgg_live_barrage_svr", "get_barrage", query));
        JsonObject resp = EGameSource.Companion.parseApiResp(getParser(), text);
        // The cursor is stored before msg_list is read, so it still advances if a later step
        // throws; a reply without last_tm or play_period throws here.
        lastTm = resp.getAsJsonPrimitive("last_tm").getAsLong();
        long period = resp.getAsJsonPrimitive("play_period").getAsLong();
        // play_period is multiplied by 1000 before it becomes the polling interval; for example 3
        // gives 3000.
        setInterval(period * 1000);
        JsonArray msgs = resp.getAsJsonArray("msg_list");
        List<JsonObject> msgList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(msgs, 10));
        for (JsonElement item : msgs) {
            msgList.add(item.getAsJsonObject());
        }
        List<JsonObject> filterMsgs = new ArrayList<>();
        // The type check runs first, so messages with a non-zero type never enter msgIds; add
        // returns false for an id already held, which drops the repeat. Re-adding a held id does
        // not move it, so each id expires 100 insertions after it first arrived.
        for (JsonObject item : msgList) {
            // filter repeated event
            if (ElementKt.getInt(item.get("type")) == 0 && msgIds.add(ElementKt.getString(item.get("msgid")))) {
                filterMsgs.add(item);
            }
        }
        List<Danmu> danmus = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filterMsgs, 10));
        for (JsonObject item : filterMsgs) {
            String uid = ElementKt.getString(item.get("uid"));
            String id = ElementKt.getString(item.get("msgid"));
            String nick = ElementKt.getString(item.get("nick"));
            String content = ElementKt.getString(item.get("content"));
            // Always 0 here, because of the filter above.
            int type = item.get("type").getAsInt();

            JsonObject ext = ElementKt.getObj(item.get("ext"));
            Danmu danmu = new Danmu(id, uid, nick, content, type);
            if (ElementKt.contains(ext, "color")) {
                try {
                    // color is parsed as hex and its top byte forced to FF; for example "ff8800"
                    // becomes 0xFFFF8800. A value that fails to parse is only logged, and the
                    // Danmu keeps its default color.
                    int color = Integer.parseInt(ElementKt.getString(ext.get("color")), 16);
                    danmu.setContentColor(color | 0xFF000000);
                } catch (Throwable e) {
                    Timber.v(e, "ignore error");
                }
            }
            danmus.add(danmu);
        }
        return danmus;
    }
}
