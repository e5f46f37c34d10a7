/*
 * The page's stream name, hm followed by the room's uid, is what live_data signs and reports on,
 * and what the CDN branch matches across this site's rooms. live_data lists two lines of three
 * rates each for whatever stream the form names. It marks the room on air (1) only if the room is
 * live and the names match. On the WebSocket, the first auth that finds a room starts a 400 ms
 * message ticker for that socket, and heartbeats are answered at any time.
 */
package standin.sites;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.util.Date;

import okhttp3.HttpUrl;
import okhttp3.WebSocket;
import okhttp3.internal.http.HttpDate;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

/**
 * Stand-in for huomao's servers: the mobile room page (m.huomao.com, its stream name and cid in
 * script variables, off air an empty stream), the live data call (swf/live_data: checks the token,
 * MD5 of stream, "huomaoh5room", the server's time and the key of the backend's global config;
 * answers the room status and the stream lines with their rates), the stream CDN
 * (live-hdl.huomao.com), the danmu config call (ajax/goimConf: the WebSocket address) and the danmu
 * WebSocket (16-byte header packets: auth 7 answered by 8, heartbeat 2 by 3, messages 5).
 */
final class Huomao extends Site {
    /** type and the rate's name. */
    private static final String[][] RATES = {{"SD", "LOW"}, {"HD", "HIGH"}, {"TD", "SUPER"}};

    Huomao() {
        super("huomao", "huomao.com");
    }

    private String key() {
        return standin.data.getAsJsonObject("global_config").get("huomao_key").getAsString();
    }

    private static String streamName(SiteStandin.Room room) {
        return "hm" + room.uid;
    }

    @Override
    protected MockResponse answer(HttpUrl url, RecordedRequest request) {
        String path = url.encodedPath();
        if (path.startsWith("/mobile/mob_live/")) {
            SiteStandin.Room room = room(path.substring(17));
            if (room == null) return status(404);
            return text("text/html; charset=utf-8", "<html><head><title>" + room.title + "</title><script>\n"
                    + "var stream = \"" + (room.live ? streamName(room) : "") + "\";\nvar cid = " + room.id + ";\n"
                    + "</script></head><body></body></html>").setHeader("Date", HttpDate.format(new Date()));
        }
        if (path.equals("/swf/live_data")) return liveData(Forms.form(request));
        if (path.startsWith("/live/")) {
            // {stream}_{type}.flv
            String[] name = path.substring(6, path.length() - 4).split("_");
            for (SiteStandin.Room r : standin.rooms.values()) {
                if (!r.site.equals(id) || !streamName(r).equals(name[0])) continue;
                for (String[] rate : RATES) if (rate[0].equals(name[1])) return stream(r, rate[1]);
            }
            return status(404);
        }
        if (path.equals("/ajax/goimConf")) return json(JsonParser.parseString("{\"host\":\"chat-ws.huomao.com\",\"host_wss\":\"wss://chat-ws.huomao.com/sub\"}"));
        if (path.equals("/sub")) return new MockResponse().withWebSocketUpgrade(new Danmu());
        return status(404);
    }

    private MockResponse liveData(HttpUrl form) {
        SiteStandin.Room room = room(form.queryParameter("cid"));
        String stream = form.queryParameter("VideoIDS"), time = form.queryParameter("time");
        JsonObject out = new JsonObject();
        if (room == null || time == null || Math.abs(Long.parseLong(time) - System.currentTimeMillis() / 1000) > 300
                || !Forms.md5(stream + "huomaoh5room" + time + key()).equals(form.queryParameter("token"))) {
            out.addProperty("status", false);
            out.addProperty("message", "token error");
            return json(out);
        }
        out.addProperty("roomStatus", room.live && streamName(room).equals(stream) ? 1 : 2);
        out.addProperty("cid", room.id);
        JsonArray lines = new JsonArray();
        for (int l = 1; l <= 2; l++) {
            JsonArray list = new JsonArray();
            for (String[] r : RATES) {
                JsonObject rate = new JsonObject();
                rate.addProperty("type", r[0]);
                rate.addProperty("url", "https://live-hdl" + l + ".huomao.com/live/" + stream + "_" + r[0] + ".flv");
                list.add(rate);
            }
            JsonObject line = new JsonObject();
            line.addProperty("id", String.valueOf(l));
            line.add("list", list);
            lines.add(line);
        }
        out.add("streamList", lines);
        return json(out);
    }

    private static byte[] packet(int op, byte[] body) {
        return ByteBuffer.allocate(16 + body.length).putInt(16 + body.length).putShort((short) 16)
                .putShort((short) 1).putInt(op).putInt(1).put(body).array();
    }

    /** One client's danmu socket: authenticates to a room, then hears its messages. */
    private final class Danmu extends DanmuSocket {
        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            ByteBuffer in = bytes.asByteBuffer();
            while (in.remaining() >= 16) {
                int length = in.getInt();
                int header = in.getShort();
                in.getShort();
                int op = in.getInt();
                in.getInt();
                byte[] body = new byte[length - header];
                in.get(body);
                if (op == 2) socket.send(ByteString.of(packet(3, new byte[4])));
                if (op != 7 || ticker != null) continue;
                SiteStandin.Room room = room(JsonParser.parseString(new String(body)).getAsJsonObject().get("Rid").getAsString());
                if (room == null) {
                    socket.close(1000, "no room");
                    return;
                }
                socket.send(ByteString.of(packet(8, new byte[0])));
                ticker = standin.every(400, () -> {
                    SiteStandin.Chat chat = standin.chat(room);
                    JsonObject user = new JsonObject();
                    user.addProperty("uid", String.valueOf(chat.uid));
                    user.addProperty("name", chat.nick);
                    JsonObject barrage = new JsonObject();
                    barrage.addProperty("msg", chat.text);
                    JsonObject speak = new JsonObject();
                    speak.add("user", user);
                    speak.add("barrage", barrage);
                    JsonObject msg = new JsonObject();
                    msg.addProperty("code", "100001");
                    msg.add("speak", speak);
                    msg.addProperty("time", String.valueOf(System.currentTimeMillis() * 1000 + chat.count % 1000));
                    socket.send(ByteString.of(packet(5, utf8(msg.toString()))));
                });
            }
        }
    }
}
