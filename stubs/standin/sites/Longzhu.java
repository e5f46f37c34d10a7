package standin.sites;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for longzhu's servers: the play address API (livestream.longzhu.com GetLivePlayUrl:
 * play lines of flv and m3u8 addresses with a rate level each, signed with txSecret and txTime;
 * off air playLines null), the stream CDN (pl-flv.longzhu.com, checks the signature), the chat
 * room's join call (mbtga.longzhu.com joinroom, which sets the chat cookie) and the chat
 * WebSocket (mbgows.plu.cn, taking the cookie of that room: JSON text frames of type chat).
 */
final class Longzhu extends Site {
    /** rateLevel and the rate's name. */
    private static final String[][] RATES = {{"1", "LOW"}, {"2", "HIGH"}, {"4", "SUPER"}};
    private static final String SECRET = UUID.randomUUID().toString();
    /** Chat cookies that joinroom gave, to their rooms. */
    private final Map<String, String> joined = new ConcurrentHashMap<>();

    Longzhu() {
        super("longzhu", "longzhu.com", "plu.cn");
    }

    @Override
    protected MockResponse answer(HttpUrl url, RecordedRequest request) {
        String path = url.encodedPath();
        if (path.equals("/live/GetLivePlayUrl")) return playUrl(room(url.queryParameter("roomId")));
        if (path.startsWith("/onlive/")) {
            // {room}_{rateLevel}.flv?txSecret=&txTime=
            String name = path.substring(8, path.length() - 4);
            String time = url.queryParameter("txTime");
            if (time == null || !Forms.md5(SECRET + name + time).equals(url.queryParameter("txSecret"))
                    || Long.parseLong(time, 16) < System.currentTimeMillis() / 1000) return status(403);
            String[] parts = name.split("_");
            for (String[] r : RATES) if (r[0].equals(parts[1])) return stream(room(parts[0]), r[1]);
            return status(404);
        }
        if (path.equals("/chatroom/joinroom")) {
            SiteStandin.Room room = room(url.queryParameter("roomId"));
            if (room == null) return json(code(-1));
            String token = UUID.randomUUID().toString().replace("-", "");
            joined.put(token, room.id);
            return json(code(0)).addHeader("Set-Cookie", "plu_chat=" + token + "; path=/");
        }
        if (url.host().equals("mbgows.plu.cn")) {
            String roomId = url.queryParameter("room_id");
            String token = Forms.cookie(request, "plu_chat");
            if (token == null || !roomId.equals(joined.get(token))) return status(403);
            return new MockResponse().withWebSocketUpgrade(new Chat(room(roomId)));
        }
        return status(404);
    }

    private static JsonObject code(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    private MockResponse playUrl(SiteStandin.Room room) {
        JsonObject out = new JsonObject();
        if (room == null || !room.live) {
            out.add("playLines", JsonNull.INSTANCE);
            return json(out);
        }
        String time = Long.toHexString(System.currentTimeMillis() / 1000 + 3600);
        JsonArray urls = new JsonArray();
        for (String[] r : RATES) {
            for (String ext : new String[] {"m3u8", "flv"}) {
                String name = room.id + "_" + r[0];
                JsonObject u = new JsonObject();
                u.addProperty("ext", ext);
                u.addProperty("rateLevel", Integer.parseInt(r[0]));
                u.addProperty("securityUrl", "https://pl-" + ext + ".longzhu.com/onlive/" + name + "." + ext
                        + "?txSecret=" + Forms.md5(SECRET + name + time) + "&txTime=" + time);
                urls.add(u);
            }
        }
        JsonObject line = new JsonObject();
        line.addProperty("line", 1);
        line.add("urls", urls);
        JsonArray lines = new JsonArray();
        lines.add(line);
        out.add("playLines", lines);
        return json(out);
    }

    /** One client's chat socket of a room: its messages over time. */
    private final class Chat extends DanmuSocket {
        private final SiteStandin.Room room;

        Chat(SiteStandin.Room room) {
            this.room = room;
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            ticker = standin.every(400, () -> {
                SiteStandin.Chat chat = standin.chat(room);
                JsonObject user = new JsonObject();
                user.addProperty("uid", String.valueOf(chat.uid));
                user.addProperty("username", chat.nick);
                JsonObject msg = new JsonObject();
                msg.addProperty("content", chat.text);
                msg.add("user", user);
                JsonObject m = new JsonObject();
                m.addProperty("id", room.id + "-" + chat.count);
                m.addProperty("type", chat.count % 10 == 0 ? "heatValue" : "chat");
                m.add("msg", msg);
                socket.send(m.toString());
            });
        }
    }
}
