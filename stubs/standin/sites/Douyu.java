package standin.sites;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for Douyu's servers: the play API (lapi/live/getH5Play/{room}: the rates and the address
 * of the asked one, error -5 off air; it asks for no signature), the stream CDN (douyucdn.cn) and
 * the danmu socket (TCP, on the port that the backend stand-in's global_config names as
 * douyu_danmu_port, in Douyu's frames: loginreq answered by loginres, joingroup starting chatmsg).
 */
final class Douyu extends Site {
    /** The rates' codes, names and descriptions; code 0 asks for the best. */
    private static final String[][] RATES = {{"1", "LOW", "流畅"}, {"2", "HIGH", "高清"}, {"3", "SUPER", "超清"}};
    private ServerSocket danmu;

    Douyu() {
        super("douyu", "douyu.com", "douyucdn.cn");
    }

    @Override
    protected MockResponse answer(HttpUrl url, RecordedRequest request) throws Exception {
        String path = url.encodedPath();
        if (path.startsWith("/lapi/live/getH5Play/")) {
            Map<String, String> form = new HashMap<>();
            for (String pair : request.getBody().readUtf8().split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
            }
            return play(room(path.substring(21)), form.containsKey("rate") ? Integer.parseInt(form.get("rate")) : 0);
        }
        if (url.host().endsWith("douyucdn.cn") && path.startsWith("/live/") && path.endsWith(".flv")) {
            // {room}_{code}.flv
            String[] name = path.substring(6, path.length() - 4).split("_");
            return stream(room(name[0]), rate(Integer.parseInt(name[1]))[1]);
        }
        return status(404);
    }

    /** The asked rate, the best below it, or the best for 0. */
    private static String[] rate(int code) {
        String[] out = RATES[0];
        for (String[] r : RATES) {
            if (code == 0 || Integer.parseInt(r[0]) <= code) out = r;
        }
        return out;
    }

    private MockResponse play(SiteStandin.Room room, int code) {
        JsonObject out = new JsonObject();
        if (room == null || !room.live) {
            out.addProperty("error", room == null ? -3 : -5);
            out.addProperty("msg", room == null ? "房间不存在" : "房间未开播");
            out.addProperty("data", "");
            return json(out);
        }
        String[] rate = rate(code);
        JsonObject data = new JsonObject();
        data.addProperty("room_id", Integer.parseInt(room.id));
        data.addProperty("rtmp_cdn", "hw-h5");
        data.addProperty("rtmp_url", "https://hw-tct.douyucdn.cn/live");
        data.addProperty("rtmp_live", room.id + "_" + rate[0] + ".flv?wsAuth="
                + Long.toHexString(System.currentTimeMillis()) + "&token=web-h5-0-" + room.id);
        data.addProperty("rate", Integer.parseInt(rate[0]));
        JsonArray rates = new JsonArray();
        for (int i = RATES.length - 1; i >= 0; i--) {
            JsonObject r = new JsonObject();
            r.addProperty("name", RATES[i][2]);
            r.addProperty("rate", Integer.parseInt(RATES[i][0]));
            rates.add(r);
        }
        data.add("multirates", rates);
        JsonArray cdns = new JsonArray();
        for (String[] c : new String[][] {{"hw-h5", "主线路"}, {"ws-h5", "备用线路"}}) {
            JsonObject cdn = new JsonObject();
            cdn.addProperty("cdn", c[0]);
            cdn.addProperty("name", c[1]);
            cdns.add(cdn);
        }
        data.add("cdnsWithName", cdns);
        out.addProperty("error", 0);
        out.addProperty("msg", "ok");
        out.add("data", data);
        return json(out);
    }

    @Override
    protected void start() throws IOException {
        int port = standin.data.getAsJsonObject("global_config").get("douyu_danmu_port").getAsInt();
        danmu = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!danmu.isClosed()) {
                try {
                    Socket s = danmu.accept();
                    Thread client = new Thread(() -> serve(s), "douyu-danmu");
                    client.setDaemon(true);
                    client.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "douyu-danmu");
        accept.setDaemon(true);
        accept.start();
    }

    @Override
    protected void stop() {
        try {
            if (danmu != null) danmu.close();
        } catch (IOException ignored) {
        }
    }

    /** One client: login to a room, join its group, then hear its danmu until it leaves. */
    private void serve(Socket socket) {
        ScheduledFuture<?> ticker = null;
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            SiteStandin.Room room = null;
            while (true) {
                Map<String, String> msg = read(in);
                String type = msg.get("type");
                if ("loginreq".equals(type)) {
                    room = room(msg.get("roomid"));
                    send(out, room == null ? "type@=error/code@=51/" : "type@=loginres/userid@=0/roomgroup@=0/live_stat@="
                            + (room.live ? 1 : 0) + "/");
                } else if ("joingroup".equals(type) && room != null && ticker == null) {
                    SiteStandin.Room joined = room;
                    ticker = standin.every(400, () -> {
                        SiteStandin.Chat chat = standin.chat(joined);
                        try {
                            send(out, "type@=chatmsg/rid@=" + joined.id + "/uid@=" + chat.uid + "/nn@=" + escape(chat.nick)
                                    + "/txt@=" + escape(chat.text) + "/cid@=" + Integer.toHexString(chat.count) + "/level@=1/");
                        } catch (IOException gone) {
                            throw new IllegalStateException(gone);
                        }
                    });
                }
            }
        } catch (IOException | RuntimeException gone) {
            // the client left
        } finally {
            if (ticker != null) ticker.cancel(false);
        }
    }

    private static String escape(String s) {
        return s.replace("@", "@A").replace("/", "@S");
    }

    /** A frame: length twice (little-endian), type 689, two zero bytes, key@=value/ pairs, a zero. */
    private static Map<String, String> read(InputStream in) throws IOException {
        // In Douyu's danmu protocol, clients send frames of type 689 and the server sends type
        // 690. This reader uses only the first length and checks neither the repeated length nor
        // the type.
        byte[] head = new byte[12];
        new DataInputStream(in).readFully(head);
        int len = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN).getInt();
        byte[] body = new byte[len - 8];
        new DataInputStream(in).readFully(body);
        Map<String, String> out = new HashMap<>();
        for (String pair : new String(body, 0, body.length - 1, StandardCharsets.UTF_8).split("/")) {
            int at = pair.indexOf("@=");
            if (at > 0) out.put(pair.substring(0, at), pair.substring(at + 2).replace("@S", "/").replace("@A", "@"));
        }
        return out;
    }

    private static synchronized void send(OutputStream out, String text) throws IOException {
        byte[] data = utf8(text);
        int len = 8 + data.length + 1;
        out.write(ByteBuffer.allocate(4 + len).order(ByteOrder.LITTLE_ENDIAN).putInt(len).putInt(len)
                .putShort((short) 690).putShort((short) 0).put(data).put((byte) 0).array());
        out.flush();
    }
}
