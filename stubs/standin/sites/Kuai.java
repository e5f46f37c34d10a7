/*
 * The room page issues a did cookie, and m_graphql requires it. LiveDetail's stream id is the
 * first 11 hex digits of an MD5 over the room id and title, and it ties together the CDN paths and
 * the danmu login. WebSocketInfoQuery maps a random 152-character token to that stream id. A
 * socket's enter message (200) must carry a token mapped to the same stream before a 400 ms ticker
 * starts pushing 310 feeds.
 */
package standin.sites;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.WebSocket;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

/**
 * Stand-in for kuaishou live's servers: the room page (live.kuaishou.com/u/{id}, which sets the
 * did cookie), the GraphQL endpoint (m_graphql, which takes that cookie: LiveDetail gives the
 * live stream's id and play addresses by quality, off air none; WebSocketInfoQuery gives a token
 * and the danmu WebSocket's addresses), the stream CDN (pull-flv.kuaishou.com) and the danmu
 * WebSocket in the site's protobuf messages (enter room 200 with the token and stream id; feed
 * pushes 310 with comments).
 */
final class Kuai extends Site {
    private static final String[][] RATES = {{"standard", "LOW"}, {"high", "HIGH"}, {"super", "SUPER"}};
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final Set<String> dids = ConcurrentHashMap.newKeySet();
    /** Danmu tokens to their stream ids. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Kuai() {
        super("kuai", "kuaishou.com");
    }

    @Override
    protected MockResponse answer(HttpUrl url, RecordedRequest request) {
        String path = url.encodedPath();
        if (path.startsWith("/u/")) {
            SiteStandin.Room room = room(path.substring(3));
            if (room == null) return status(404);
            String did = "web_" + UUID.randomUUID().toString().replace("-", "");
            dids.add(did);
            return text("text/html; charset=utf-8", "<html><head><title>" + room.nick + "的直播间</title></head><body><div id=\"app\"></div></body></html>")
                    .addHeader("Set-Cookie", "did=" + did + "; path=/").addHeader("Set-Cookie", "clientid=3; path=/");
        }
        if (path.equals("/m_graphql")) {
            if (!dids.contains(String.valueOf(Forms.cookie(request, "did")))) return json(JsonParser.parseString("{\"data\":{},\"errors\":[{\"message\":\"need login\"}]}"));
            JsonObject q = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject();
            JsonObject variables = q.getAsJsonObject("variables");
            String op = q.get("operationName").getAsString();
            JsonObject data = new JsonObject();
            if (op.equals("LiveDetail")) data.add("webLiveDetail", detail(room(variables.get("principalId").getAsString())));
            else if (op.equals("WebSocketInfoQuery")) data.add("webSocketInfo", socketInfo(variables.get("liveStreamId").getAsString()));
            JsonObject out = new JsonObject();
            out.add("data", data);
            return json(out);
        }
        if (path.startsWith("/gifshow/")) {
            // {streamId}_{quality}.flv
            String[] name = path.substring(9, path.length() - 4).split("_");
            SiteStandin.Room room = byStream(name[0]);
            for (String[] r : RATES) if (r[0].equals(name[1])) return stream(room, r[1]);
            return status(404);
        }
        if (path.equals("/websocket")) return new MockResponse().withWebSocketUpgrade(new Danmu());
        return status(404);
    }

    /** The live stream's id, 11 letters as the site's. */
    private static String streamId(SiteStandin.Room room) {
        return Forms.md5("kuai/" + room.id + "/" + room.title).substring(0, 11);
    }

    private SiteStandin.Room byStream(String streamId) {
        for (SiteStandin.Room r : standin.rooms.values()) if (r.site.equals(id) && streamId(r).equals(streamId)) return r;
        return null;
    }

    private JsonObject detail(SiteStandin.Room room) {
        JsonObject detail = new JsonObject();
        JsonObject live = new JsonObject();
        JsonArray urls = new JsonArray();
        if (room != null && room.live) {
            live.addProperty("liveStreamId", streamId(room));
            for (String[] r : RATES) {
                JsonObject u = new JsonObject();
                u.addProperty("quality", r[0]);
                u.addProperty("url", "https://pull-flv.kuaishou.com/gifshow/" + streamId(room) + "_" + r[0] + ".flv");
                urls.add(u);
            }
        }
        live.add("playUrls", urls);
        detail.add("liveStream", live);
        return detail;
    }

    private JsonObject socketInfo(String streamId) {
        JsonObject info = new JsonObject();
        if (byStream(streamId) == null) return info;
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 152; i++) token.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        tokens.put(token.toString(), streamId);
        info.addProperty("token", token.toString());
        JsonArray urls = new JsonArray();
        for (int i = 1; i <= 2; i++) urls.add("wss://live-ws-pg-group" + i + ".kuaishou.com/websocket");
        info.add("webSocketUrls", urls);
        return info;
    }

    /** The fields of a protobuf message: a varint as a Long, bytes as a ByteString. */
    private static Map<Integer, Object> fields(ByteBuffer in) {
        Map<Integer, Object> out = new HashMap<>();
        while (in.hasRemaining()) {
            long tag = varint(in);
            // Protocol Buffers also has wire types 1 and 5 (fixed 8 and 4 bytes), and this parser
            // reads every non-zero wire type as length-delimited. A field number seen twice keeps
            // only its last value, whereas a repeated protobuf field collects them all.
            if ((tag & 7) == 0) out.put((int) (tag >> 3), varint(in));
            else {
                byte[] b = new byte[(int) varint(in)];
                in.get(b);
                out.put((int) (tag >> 3), ByteString.of(b));
            }
        }
        return out;
    }

    private static long varint(ByteBuffer in) {
        long v = 0;
        for (int shift = 0; ; shift += 7) {
            int b = in.get() & 0xFF;
            v |= (long) (b & 0x7F) << shift;
            if (b < 0x80) return v;
        }
    }

    private static void varint(ByteArrayOutputStream out, long v) {
        for (; v >= 0x80; v >>>= 7) out.write((int) (v & 0x7F) | 0x80);
        out.write((int) v);
    }

    private static void field(ByteArrayOutputStream out, int field, long v) {
        varint(out, (long) field << 3);
        varint(out, v);
    }

    private static void field(ByteArrayOutputStream out, int field, byte[] v) {
        varint(out, (long) field << 3 | 2);
        varint(out, v.length);
        out.write(v, 0, v.length);
    }

    /** One client's danmu socket: enters a room's stream with its token, then hears the feed. */
    private final class Danmu extends DanmuSocket {
        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            Map<Integer, Object> message = fields(bytes.asByteBuffer());
            if (!Long.valueOf(200).equals(message.get(1)) || ticker != null) return;
            Map<Integer, Object> enter = fields(((ByteString) message.get(3)).asByteBuffer());
            String streamId = ((ByteString) enter.get(2)).utf8();
            SiteStandin.Room room = byStream(streamId);
            if (room == null || !streamId.equals(tokens.get(((ByteString) enter.get(1)).utf8()))) {
                socket.close(4001, "bad token");
                return;
            }
            ticker = standin.every(400, () -> {
                SiteStandin.Chat chat = standin.chat(room);
                ByteArrayOutputStream user = new ByteArrayOutputStream();
                field(user, 1, utf8(String.valueOf(chat.uid)));
                field(user, 2, utf8(chat.nick));
                ByteArrayOutputStream comment = new ByteArrayOutputStream();
                field(comment, 1, utf8(room.id + "-" + chat.count));
                field(comment, 2, user.toByteArray());
                field(comment, 3, utf8(chat.text));
                ByteArrayOutputStream feed = new ByteArrayOutputStream();
                field(feed, 1, utf8(String.valueOf(1000 + chat.count)));
                field(feed, 2, utf8(String.valueOf(chat.count)));
                field(feed, 5, comment.toByteArray());
                ByteArrayOutputStream push = new ByteArrayOutputStream();
                field(push, 1, 310);
                field(push, 2, 1);
                field(push, 3, feed.toByteArray());
                socket.send(ByteString.of(push.toByteArray()));
            });
        }
    }
}
