/*
 * Renders the Huya room page, whose hyPlayerConfig stream comes from streamJson, built from the
 * room's extras. Each line's stream name is signed with sign and a wsTime one hour ahead, in hex.
 * The FLV path checks that signature and that wsTime has not passed. It maps the ratio parameter
 * to a rate, where a missing or unknown ratio gives the first entry, and takes the room from the
 * middle part of the stream name. The danmu socket decodes commands with Jce.read. A command 1
 * whose data starts with its own length gets a heartbeat answer. Any other command 1 is read as
 * user info and matched by tid and sid against the site's rooms, answered with command 2, and
 * after the first match a chat push follows every 400 ms.
 */
package standin.sites;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.WebSocket;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

/**
 * Stand-in for Huya's servers: the room page (the player config's "stream" with the room's live
 * info from the catalogue's extras, its CDN lines and rates; "stream": null off air), the FLV CDNs
 * (http, addresses signed with wsSecret and wsTime) and the danmu WebSocket (ws://cdnws.api.huya.com)
 * in Huya's JCE commands: register (1) with the user info answered by 2, heartbeats by 6, and chat
 * notices (uri 1400) pushed as command 7.
 */
final class Huya extends Site {
    /** The rates' names, bit rates (0: the original, no ratio) and the stand-in's rate names. */
    private static final String[][] RATES = {{"超清", "0", "SUPER"}, {"高清", "2000", "HIGH"}, {"流畅", "500", "LOW"}};
    private static final String[][] LINES = {{"AL", "http://al.flv.huya.com/src"}, {"TX", "http://tx.flv.huya.com/src"},
            {"HW", "http://hw.flv.huya.com/src"}};

    Huya() {
        super("huya", "huya.com");
    }

    @Override
    protected MockResponse answer(HttpUrl url, RecordedRequest request) throws Exception {
        String path = url.encodedPath();
        if (url.host().equals("cdnws.api.huya.com")) return new MockResponse().withWebSocketUpgrade(new Danmu());
        if (path.startsWith("/src/") && path.endsWith(".flv")) {
            String stream = path.substring(5, path.length() - 4);
            String time = url.queryParameter("wsTime");
            if (time == null || !sign(stream, time).equals(url.queryParameter("wsSecret"))
                    || Long.parseLong(time, 16) < System.currentTimeMillis() / 1000) return status(403);
            String ratio = url.queryParameter("ratio") == null ? "0" : url.queryParameter("ratio");
            String rate = RATES[0][2];
            for (String[] r : RATES) {
                if (r[1].equals(ratio)) rate = r[2];
            }
            return stream(room(stream.split("-")[1]), rate);
        }
        SiteStandin.Room room = room(path.substring(1));
        if (room == null) return status(404);
        String stream = room.live ? streamJson(room).toString() : "null";
        return text("text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>" + room.nick + "的直播间 - 虎牙直播</title>"
                + "</head><body><h1>" + room.title + "</h1>\n<script>\nvar hyPlayerConfig = {\n        html5: 1,\n"
                + "        \"stream\": " + stream + "\n};\n</script></body></html>");
    }

    private static String sign(String stream, String time) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(utf8(stream + "/" + time));
        return String.format("%032x", new BigInteger(1, md5));
    }

    private JsonObject streamJson(SiteStandin.Room room) throws Exception {
        JsonObject live = new JsonObject();
        for (String key : new String[] {"yyid", "gid", "uid"}) live.add(key, room.extras.get(key));
        live.add("channel", room.extras.get("tid"));
        live.add("liveChannel", room.extras.get("sid"));
        live.addProperty("nick", room.nick);
        live.addProperty("introduction", room.title);
        live.addProperty("avatar180", standin.backendBase + "img/avatar/huya_" + room.id + ".png");
        String name = room.extras.get("uid").getAsString() + "-" + room.id + "-" + room.extras.get("sid").getAsString();
        String time = Long.toHexString(System.currentTimeMillis() / 1000 + 3600);
        JsonArray lines = new JsonArray();
        for (int i = 0; i < LINES.length; i++) {
            JsonObject line = new JsonObject();
            line.addProperty("sCdnType", LINES[i][0]);
            line.addProperty("iLineIndex", i + 1);
            line.addProperty("sStreamName", name);
            line.addProperty("sFlvUrl", LINES[i][1]);
            line.addProperty("sFlvUrlSuffix", "flv");
            line.addProperty("newCFlvAntiCode", "wsSecret=" + sign(name, time) + "&amp;wsTime=" + time + "&amp;ctype=huya_live");
            lines.add(line);
        }
        JsonObject data = new JsonObject();
        data.add("gameLiveInfo", live);
        data.add("gameStreamInfoList", lines);
        JsonArray list = new JsonArray();
        list.add(data);
        JsonArray rates = new JsonArray();
        for (String[] r : RATES) {
            JsonObject rate = new JsonObject();
            rate.addProperty("sDisplayName", r[0]);
            rate.addProperty("iBitRate", Integer.parseInt(r[1]));
            rates.add(rate);
        }
        JsonObject stream = new JsonObject();
        stream.add("data", list);
        stream.add("vMultiStreamInfo", rates);
        return stream;
    }

    /** One client's danmu socket: registers for a room's channel, then hears its chat. */
    private final class Danmu extends DanmuSocket {
        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            Map<Integer, Object> command = Jce.read(bytes.toByteArray());
            byte[] data = (byte[]) command.getOrDefault(1, new byte[0]);
            if (!Long.valueOf(1).equals(command.get(0))) return;
            // A WUP heartbeat starts with its own length; a register is the user info.
            if (data.length >= 4 && ByteBuffer.wrap(data).getInt() == data.length) {
                socket.send(ByteString.of(new Jce().num(6, 0).bytes(new byte[0], 1).array()));
                return;
            }
            Map<Integer, Object> user = Jce.read(data);
            SiteStandin.Room room = null;
            for (SiteStandin.Room r : standin.rooms.values()) {
                if (r.site.equals(id) && r.extras.has("sid") && user.get(5).equals(r.extras.get("sid").getAsLong())
                        && user.get(4).equals(r.extras.get("tid").getAsLong())) room = r;
            }
            byte[] answer = new Jce().num(room == null ? -1 : 0, 0).num(0, 1).str(room == null ? "no channel" : "", 2).array();
            socket.send(ByteString.of(new Jce().num(2, 0).bytes(answer, 1).array()));
            if (room == null || ticker != null) return;
            SiteStandin.Room joined = room;
            ticker = standin.every(400, () -> {
                SiteStandin.Chat chat = standin.chat(joined);
                byte[] sender = new Jce().num(chat.uid, 0).num(chat.uid, 1).str(chat.nick, 2).array();
                byte[] notice = new Jce().struct(sender, 0).num(joined.extras.get("tid").getAsLong(), 1)
                        .num(joined.extras.get("sid").getAsLong(), 2).str(chat.text, 3).array();
                byte[] push = new Jce().num(0, 0).num(1400, 1).bytes(notice, 2).num(0, 3).array();
                socket.send(ByteString.of(new Jce().num(7, 0).bytes(push, 1).array()));
            });
        }
    }

    /** JCE (TARS) fields: a head of tag and type, then the value; numbers in the fewest bytes. */
    private static final class Jce {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        private Jce head(int type, int tag) {
            out.write(tag << 4 | type);
            return this;
        }

        Jce num(long v, int tag) {
            int size = v == 0 ? 0 : v == (byte) v ? 1 : v == (short) v ? 2 : v == (int) v ? 4 : 8;
            head(size == 0 ? 12 : size == 1 ? 0 : size == 2 ? 1 : size == 4 ? 2 : 3, tag);
            for (int i = size - 1; i >= 0; i--) out.write((int) (v >>> (8 * i)));
            return this;
        }

        Jce str(String s, int tag) {
            byte[] b = utf8(s);
            if (b.length < 256) head(6, tag).out.write(b.length);
            else head(7, tag).out.write(ByteBuffer.allocate(4).putInt(b.length).array(), 0, 4);
            out.write(b, 0, b.length);
            return this;
        }

        Jce bytes(byte[] b, int tag) {
            head(13, tag).head(0, 0).num(b.length, 0).out.write(b, 0, b.length);
            return this;
        }

        Jce struct(byte[] fields, int tag) {
            head(10, tag).out.write(fields, 0, fields.length);
            return head(11, 0);
        }

        byte[] array() {
            return out.toByteArray();
        }

        /** The top-level fields by tag: numbers as Long, strings, byte lists; structs are skipped. */
        static Map<Integer, Object> read(byte[] data) {
            ByteBuffer in = ByteBuffer.wrap(data);
            Map<Integer, Object> fields = new HashMap<>();
            int depth = 0;
            while (in.hasRemaining()) {
                int b = in.get() & 0xFF, type = b & 0x0F, tag = b >> 4;
                if (tag == 15) tag = in.get() & 0xFF;
                Object v = value(in, type);
                if (type == 10) depth++;
                else if (type == 11) depth--;
                else if (depth == 0) fields.put(tag, v);
            }
            return fields;
        }

        private static Object value(ByteBuffer in, int type) {
            switch (type) {
                case 0: return (long) in.get();
                case 1: return (long) in.getShort();
                case 2: return (long) in.getInt();
                case 3: return in.getLong();
                case 6: case 7: {
                    byte[] s = new byte[type == 6 ? in.get() & 0xFF : in.getInt()];
                    in.get(s);
                    return new String(s, java.nio.charset.StandardCharsets.UTF_8);
                }
                case 12: return 0L;
                case 13: {
                    in.get();
                    int h = in.get() & 0xFF;
                    byte[] b = new byte[(int) (long) (Long) value(in, h & 0x0F)];
                    in.get(b);
                    return b;
                }
                default: return null;
            }
        }
    }
}
