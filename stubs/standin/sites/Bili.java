/*
 * answer() routes each request by path to the play-address, danmu-info and CDN handlers or
 * upgrades it to a WebSocket; danmuInfo() stores each token it issues with its room, and a Danmu
 * socket accepts a join only when its key maps to the room id it names, after which it pushes
 * generated chat on a timer.
 */
package standin.sites;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.DeflaterOutputStream;

import okhttp3.HttpUrl;
import okhttp3.WebSocket;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

/**
 * Stand-in for bilibili live's servers: the play address API (room/v1/Room/playUrl: the rates, one
 * address a line, off air an empty data list), the stream CDN (bilivideo.com, addresses that
 * expire), the danmu info API (a token and the danmu hosts) and the danmu WebSocket in the site's
 * packets (join 7 answered by 8, heartbeat 2 by 3 with the popularity, messages 5 zlib-packed).
 */
final class Bili extends Site {
    /** qn: the rates' numbers, names and descriptions. */
    private static final String[][] RATES = {{"1", "LOW", "流畅"}, {"2", "HIGH", "高清"}, {"3", "SUPER", "超清"}};
    private static final int LINES = 3;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    Bili() {
        super("bili", "bilibili.com", "bilivideo.com");
    }

    @Override
    protected MockResponse answer(HttpUrl url, RecordedRequest request) {
        String path = url.encodedPath();
        if (path.equals("/room/v1/Room/playUrl")) return playUrl(room(url.queryParameter("cid")), url.queryParameter("quality"));
        if (path.equals("/xlive/app-room/v1/index/getDanmuInfo")) return danmuInfo(room(url.queryParameter("room_id")));
        if (path.equals("/sub")) return new MockResponse().withWebSocketUpgrade(new Danmu());
        if (url.host().endsWith("bilivideo.com") && path.startsWith("/live-bvc/live_")) {
            // live_{room}_{qn}.flv?expires=...
            String[] name = path.substring(15, path.length() - 4).split("_");
            String expires = url.queryParameter("expires");
            if (expires == null || Long.parseLong(expires) < System.currentTimeMillis() / 1000) return status(403);
            return stream(room(name[0]), rate(name[1])[1]);
        }
        return status(404);
    }

    private static String[] rate(String qn) {
        for (String[] r : RATES) {
            if (r[0].equals(qn)) return r;
        }
        return RATES[RATES.length - 1];
    }

    private MockResponse playUrl(SiteStandin.Room room, String quality) {
        JsonObject out = new JsonObject();
        out.addProperty("code", room == null ? 19002000 : 0);
        out.addProperty("message", room == null ? "房间不存在" : "0");
        if (room == null || !room.live) {
            out.add("data", new JsonArray());
            return json(out);
        }
        String[] rate = rate(quality);
        JsonObject data = new JsonObject();
        data.addProperty("current_quality", Integer.parseInt(rate[0]));
        JsonArray accept = new JsonArray();
        JsonArray described = new JsonArray();
        for (int i = RATES.length - 1; i >= 0; i--) {
            accept.add(RATES[i][0]);
            JsonObject d = new JsonObject();
            d.addProperty("qn", Integer.parseInt(RATES[i][0]));
            d.addProperty("desc", RATES[i][2]);
            described.add(d);
        }
        data.add("accept_quality", accept);
        data.add("quality_description", described);
        JsonArray durl = new JsonArray();
        long expires = System.currentTimeMillis() / 1000 + 3600;
        for (int line = 1; line <= LINES; line++) {
            JsonObject d = new JsonObject();
            d.addProperty("url", "https://cn-live-o" + line + ".bilivideo.com/live-bvc/live_" + room.id + "_" + rate[0]
                    + ".flv?expires=" + expires + "&qn=" + rate[0] + "&order=" + line);
            d.addProperty("length", 0);
            d.addProperty("order", line);
            durl.add(d);
        }
        data.add("durl", durl);
        out.add("data", data);
        return json(out);
    }

    private MockResponse danmuInfo(SiteStandin.Room room) {
        JsonObject out = new JsonObject();
        if (room == null) {
            out.addProperty("code", 1002);
            out.addProperty("message", "房间不存在");
            return json(out);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, room.id);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        JsonArray hosts = new JsonArray();
        for (int i = 1; i <= LINES; i++) {
            JsonObject h = new JsonObject();
            h.addProperty("host", "tx-live-comet-0" + i + ".chat.bilibili.com");
            h.addProperty("port", 2243);
            h.addProperty("wss_port", 443);
            h.addProperty("ws_port", 2244);
            hosts.add(h);
        }
        data.add("host_list", hosts);
        out.addProperty("code", 0);
        out.add("data", data);
        return json(out);
    }

    private static byte[] packet(int version, int op, byte[] body) {
        return ByteBuffer.allocate(16 + body.length).putInt(16 + body.length).putShort((short) 16)
                .putShort((short) version).putInt(op).putInt(1).put(body).array();
    }

    /** One client's danmu socket: joins a room with its token, then hears the room's danmu. */
    private final class Danmu extends DanmuSocket {
        private SiteStandin.Room room;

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
                if (op == 7) join(socket, JsonParser.parseString(new String(body)).getAsJsonObject());
                else if (op == 2) {
                    int popularity = room == null ? 0 : 1000 + standin.chat(room).count;
                    socket.send(ByteString.of(packet(1, 3, ByteBuffer.allocate(4).putInt(popularity).array())));
                }
            }
        }

        private void join(WebSocket socket, JsonObject join) {
            String roomId = tokens.get(join.get("key").getAsString());
            if (roomId == null || !roomId.equals(join.get("roomid").getAsString())) {
                socket.send(ByteString.of(packet(1, 8, utf8("{\"code\":-101}"))));
                socket.close(1000, "bad token");
                return;
            }
            room = room(roomId);
            socket.send(ByteString.of(packet(1, 8, utf8("{\"code\":0}"))));
            ticker = standin.every(400, () -> {
                SiteStandin.Chat chat = standin.chat(room);
                JsonArray meta = new JsonArray();
                for (Number v : new Number[] {0, 1, 25, 16777215, System.currentTimeMillis(), chat.count}) meta.add(v);
                JsonArray user = new JsonArray();
                user.add(chat.uid);
                user.add(chat.nick);
                JsonArray info = new JsonArray();
                info.add(meta);
                info.add(chat.text);
                info.add(user);
                JsonObject msg = new JsonObject();
                msg.addProperty("cmd", "DANMU_MSG");
                msg.add("info", info);
                ByteArrayOutputStream packed = new ByteArrayOutputStream();
                try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
                    z.write(packet(0, 5, utf8(msg.toString())));
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
                socket.send(ByteString.of(packet(2, 5, packed.toByteArray())));
            });
        }
    }
}
