package standin.sites;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import okhttp3.HttpUrl;
import okhttp3.WebSocket;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

/**
 * Stand-in for zhanqi's servers: the room JSON (apis.zhanqi.tv: status, video id, and in flashvars
 * the Base64 chat servers and CDN lines with their rates, suffixes and keys), the viewer call
 * (room.viewer: a session cookie, gid and sid), the anti-leech chain (burglar/chain: a signed key
 * for a stream, given the session cookie), the stream CDN (yfhdl-p2p-cdn.zhanqi.tv, checks the key)
 * and the chat gateway WebSocket (gw.zhanqi.tv: 12-byte little-endian header and JSON; loginreq
 * with the viewer's gid and sid, then chatmessage).
 */
final class Zhanqi extends Site {
    /** Rate name, suffix and level name. */
    private static final String[][] RATES = {{"超清", "", "SUPER"}, {"高清", "_1024", "HIGH"}, {"标清", "_720", "LOW"}};
    private static final String SECRET = UUID.randomUUID().toString();
    /** Viewer sessions by their cookie: gid and sid. */
    private final Map<String, String[]> sessions = new ConcurrentHashMap<>();

    Zhanqi() {
        super("zhanqi", "zhanqi.tv");
    }

    @Override
    protected MockResponse answer(HttpUrl url, RecordedRequest request) {
        String path = url.encodedPath();
        if (path.startsWith("/static/v2.2/room/")) return room(room(path.substring(18, path.length() - 5)));
        if (path.equals("/api/public/room.viewer")) return viewer(url.queryParameter("uid"));
        if (path.equals("/api/public/burglar/chain")) {
            String session = Forms.cookie(request, "PHPSESSID");
            if (session == null || !sessions.containsKey(session)) return json(JsonParser.parseString("{\"code\":-1,\"message\":\"no session\"}"));
            String stream = Forms.form(request).queryParameter("stream");
            long t = System.currentTimeMillis() / 1000 + 3600;
            return json(JsonParser.parseString("{\"code\":0,\"data\":{\"key\":\"k=" + sign(stream, t) + "&t=" + Long.toHexString(t) + "\"}}"));
        }
        if (path.startsWith("/zqlive/")) {
            String stream = path.substring(8);
            String k = url.queryParameter("k"), t = url.queryParameter("t");
            if (k == null || t == null || !k.equals(sign(stream, Long.parseLong(t, 16)))
                    || Long.parseLong(t, 16) < System.currentTimeMillis() / 1000 || !gidKnown(url.queryParameter("gId"))) {
                return status(403);
            }
            // {room}_{video}{suffix}.flv
            String[] name = stream.substring(0, stream.length() - 4).split("_");
            String suffix = name.length > 2 ? "_" + name[2] : "";
            for (String[] r : RATES) if (r[1].equals(suffix)) return stream(room(name[0]), r[2]);
            return status(404);
        }
        if (url.host().equals("gw.zhanqi.tv")) return new MockResponse().withWebSocketUpgrade(new Chat(Forms.cookie(request, "gid")));
        return status(404);
    }

    private static String sign(String stream, long t) {
        return Forms.md5(stream + "/" + t + "/" + SECRET);
    }

    private boolean gidKnown(String gid) {
        for (String[] s : sessions.values()) if (s[0].equals(gid)) return true;
        return false;
    }

    private MockResponse room(SiteStandin.Room room) {
        if (room == null) return json(JsonParser.parseString("{\"code\":-1,\"message\":\"房间不存在\"}"));
        JsonObject data = new JsonObject();
        data.addProperty("id", room.id);
        data.addProperty("uid", room.uid);
        data.addProperty("nickname", room.nick);
        data.addProperty("title", room.title);
        data.addProperty("status", room.live ? "4" : "0");
        data.addProperty("videoId", room.id + "_" + Integer.toHexString(room.title.hashCode()));
        JsonObject flashvars = new JsonObject();
        flashvars.addProperty("Servers", base64("{\"list\":[{\"ip\":\"gw.zhanqi.tv\",\"port\":\"443\",\"chatroom_id\":\"" + chatroom(room) + "\"}]}"));
        JsonObject cdns = new JsonObject();
        JsonArray rate = new JsonArray(), suffix = new JsonArray(), line = new JsonArray(), square = new JsonArray();
        for (String[] r : RATES) {
            rate.add(r[0]);
            suffix.add(r[1]);
        }
        for (int l = 1; l <= 2; l++) {
            line.add("线路" + l);
            JsonArray keys = new JsonArray();
            for (int i = 0; i < RATES.length; i++) keys.add(String.valueOf(70 + 10 * l + i));
            square.add(keys);
        }
        cdns.add("rate", rate);
        cdns.add("suffix", suffix);
        cdns.add("square", square);
        cdns.add("line", line);
        flashvars.addProperty("cdns", base64(cdns.toString()));
        data.add("flashvars", flashvars);
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.add("data", data);
        return json(out);
    }

    private static String chatroom(SiteStandin.Room room) {
        return "1" + room.id;
    }

    private MockResponse viewer(String uid) {
        for (SiteStandin.Room r : standin.rooms.values()) {
            if (r.site.equals(id) && r.uid.equals(uid)) {
                String session = UUID.randomUUID().toString().replace("-", "");
                String[] s = {String.valueOf(ThreadLocalRandom.current().nextLong(1L << 40)), UUID.randomUUID().toString()};
                sessions.put(session, s);
                JsonObject data = new JsonObject();
                data.addProperty("gid", Long.parseLong(s[0]));
                data.addProperty("sid", s[1]);
                data.addProperty("uid", 0);
                data.addProperty("timestamp", System.currentTimeMillis() / 1000);
                JsonObject out = new JsonObject();
                out.addProperty("code", 0);
                out.add("data", data);
                return json(out).addHeader("Set-Cookie", "PHPSESSID=" + session + "; path=/");
            }
        }
        return json(JsonParser.parseString("{\"code\":-1,\"message\":\"no room\"}"));
    }

    private static String base64(String json) {
        return Base64.getEncoder().encodeToString(utf8(json));
    }

    private static ByteString frame(String json) {
        byte[] payload = utf8(json);
        return ByteString.of(ByteBuffer.allocate(12 + payload.length).order(ByteOrder.LITTLE_ENDIAN)
                .putShort((short) 52411).putInt(0).putInt(payload.length).putShort((short) 10000).put(payload).array());
    }

    /** One client on the chat gateway: logs in to a room's chat room, then hears its messages. */
    private final class Chat extends DanmuSocket {
        private final String gid;

        Chat(String gid) {
            this.gid = gid;
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            ByteBuffer in = bytes.asByteBuffer().order(ByteOrder.LITTLE_ENDIAN);
            if (in.remaining() < 12 || (in.getShort() & 0xFFFF) != 52411) return;
            JsonObject cmd = JsonParser.parseString(bytes.substring(12).utf8()).getAsJsonObject();
            if (!cmd.get("cmdid").getAsString().equals("loginreq") || ticker != null) return;
            SiteStandin.Room room = room(cmd.get("roomid").getAsString());
            String sid = cmd.get("sid").getAsString(), g = cmd.get("gid").getAsString();
            boolean known = false;
            for (String[] s : sessions.values()) known |= s[0].equals(g) && s[1].equals(sid) && g.equals(gid);
            if (room == null || !known || !chatroom(room).equals(cmd.get("chatroomid").getAsString())) {
                socket.send(frame("{\"cmdid\":\"loginresp\",\"code\":-1}"));
                socket.close(1000, "login failed");
                return;
            }
            socket.send(frame("{\"cmdid\":\"loginresp\",\"code\":0}"));
            ticker = standin.every(400, () -> {
                SiteStandin.Chat chat = standin.chat(room);
                JsonObject m = new JsonObject();
                m.addProperty("cmdid", "chatmessage");
                m.addProperty("chatid", room.id + "-" + chat.count);
                m.addProperty("fromuid", String.valueOf(chat.uid));
                m.addProperty("fromname", chat.nick);
                m.addProperty("content", chat.text);
                socket.send(frame(m.toString()));
            });
        }
    }
}
