/*
 * get_live_and_profile_info returns vid(room) as the pid, and get_barrage answers -2 unless the
 * posted vid equals it. Because vid hashes the title, changing the title makes an earlier vid
 * fail. Both methods read anchor_id from the JSON in the param query. An unknown anchor gives -1
 * and an unknown method gives -3, and reply() wraps each of these with ecode 0.
 */
package standin.sites;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for egame's servers: the live and profile API (share.egame.qq.com, the room's stream
 * rates and its video id, off air is_live 0), the stream CDN (liveplay.egame.qq.com) and the
 * barrage API (wdanmaku.egame.qq.com), which a client polls with the last_tm of its previous poll
 * and which answers the messages made since then.
 */
final class EGame extends Site {
    /** level_type, desc and the rate's name. */
    private static final String[][] RATES = {{"1", "流畅", "LOW"}, {"2", "高清", "HIGH"}, {"3", "超清", "SUPER"}};

    EGame() {
        super("egame", "egame.qq.com");
    }

    @Override
    protected MockResponse answer(HttpUrl url, RecordedRequest request) {
        String path = url.encodedPath();
        if (path.startsWith("/live/")) {
            // {anchor}_{level}.flv
            String[] name = path.substring(6, path.length() - 4).split("_");
            for (String[] r : RATES) if (r[0].equals(name[1])) return stream(room(name[0]), r[2]);
            return status(404);
        }
        if (!path.startsWith("/cgi-bin/")) return status(404);
        JsonObject key = JsonParser.parseString(url.queryParameter("param")).getAsJsonObject().getAsJsonObject("key");
        JsonObject param = key.getAsJsonObject("param");
        SiteStandin.Room room = room(param.get("anchor_id").getAsString());
        String method = key.get("method").getAsString();
        JsonObject data = new JsonObject();
        if (room == null) return reply(-1, data);
        if (method.equals("get_live_and_profile_info")) {
            JsonObject profile = new JsonObject();
            profile.addProperty("nick_name", room.nick);
            profile.addProperty("face_url", "https://egame.qq.com/face/" + room.id + ".png");
            profile.addProperty("brief", room.title);
            profile.addProperty("is_live", room.live ? 1 : 0);
            data.add("profile_info", profile);
            JsonObject video = new JsonObject();
            video.addProperty("pid", vid(room));
            JsonArray streams = new JsonArray();
            for (String[] r : RATES) {
                JsonObject s = new JsonObject();
                s.addProperty("level_type", Integer.parseInt(r[0]));
                s.addProperty("desc", r[1]);
                s.addProperty("play_url", room.live ? "https://liveplay.egame.qq.com/live/" + room.id + "_" + r[0] + ".flv" : "");
                streams.add(s);
            }
            video.add("stream_infos", streams);
            data.add("video_info", video);
            return reply(0, data);
        }
        if (method.equals("get_barrage")) {
            if (!vid(room).equals(param.get("vid").getAsString())) return reply(-2, data);
            long last = Long.parseLong(param.get("last_tm").getAsString());
            long now = System.currentTimeMillis();
            // One message for every 400 ms since the previous poll (two on the first), at most eight.
            long n = last == 0 ? 2 : Math.min(8, Math.max(0, (now - last) / 400));
            JsonArray msgs = new JsonArray();
            for (long i = 0; i < n; i++) {
                SiteStandin.Chat chat = standin.chat(room);
                JsonObject m = new JsonObject();
                m.addProperty("type", 0);
                m.addProperty("msgid", room.id + "-" + chat.count);
                m.addProperty("uid", String.valueOf(chat.uid));
                m.addProperty("nick", chat.nick);
                m.addProperty("content", chat.text);
                m.add("ext", new JsonObject());
                msgs.add(m);
            }
            data.addProperty("last_tm", last == 0 || n > 0 ? now : last);
            data.addProperty("play_period", 1);
            data.add("msg_list", msgs);
            return reply(0, data);
        }
        return reply(-3, data);
    }

    /** The id of the room's current broadcast. */
    private static String vid(SiteStandin.Room room) {
        return room.id + "_" + Integer.toHexString(room.title.hashCode());
    }

    private static MockResponse reply(int code, JsonObject data) {
        JsonObject retBody = new JsonObject();
        retBody.addProperty("result", code);
        retBody.add("data", data);
        JsonObject key = new JsonObject();
        key.addProperty("retCode", code);
        key.add("retBody", retBody);
        JsonObject outer = new JsonObject();
        outer.add("key", key);
        JsonObject out = new JsonObject();
        out.addProperty("ecode", 0);
        out.add("data", outer);
        return json(out);
    }
}
