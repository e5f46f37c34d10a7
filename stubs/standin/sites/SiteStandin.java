package standin.sites;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stand-in for the streaming sites' servers (their APIs, pages, stream CDNs and danmu servers),
 * which can't be had. An HTTPS tunnelling proxy with one certificate naming every host that the
 * site sources call, and a plain HTTP proxy for the http:// and ws:// hosts; both dispatch on the
 * host to one Site handler per site. Its rooms are those of the backend stand-in's catalogue
 * (stubs/standin/backend/data.json), so the two agree. Stream addresses redirect to LiveFlv.
 *
 * start() also sets, as a device's network settings would, the JVM's proxy properties; trust()
 * sets a trust store holding the certificate, once, before the app builds its clients. Listens on
 * 127.0.0.1; the http.nonProxyHosts default keeps 127.0.0.1 (the backend) direct.
 */
public final class SiteStandin {
    /** Every domain that the sources call, for the certificate: each and the hosts under it. */
    static final String[] DOMAINS = {
            "bilibili.com", "live.bilibili.com", "chat.bilibili.com", "bilivideo.com",
            "douyu.com", "douyucdn.cn", "huya.com", "flv.huya.com", "p2p.huya.com",
            "egame.qq.com", "longzhu.com", "plu.cn", "huomao.com", "zhanqi.tv", "chushou.tv",
            "cc.163.com", "yy.com", "kuaishou.com", "recommend.example"};

    private static final String PASSWORD = "standin";
    private static HeldCertificate certificate;

    /** Room of the catalogue, as the sites know it. */
    public static final class Room {
        public final String site, id, uid, nick, title;
        public volatile boolean live;
        public final JsonObject extras;
        private int said;

        Room(JsonObject o) {
            site = o.get("site").getAsString();
            id = o.get("id").getAsString();
            uid = o.has("uid") ? o.get("uid").getAsString() : id;
            nick = o.get("nick").getAsString();
            title = o.get("title").getAsString();
            live = o.get("is_live").getAsBoolean();
            extras = o.has("extras") ? o.getAsJsonObject("extras") : new JsonObject();
        }
    }

    /** One danmu that the stand-in makes: its sender and text, with the room's running count. */
    public static final class Chat {
        public final int count;
        public final long uid;
        public final String nick, text;

        Chat(int count, long uid, String nick, String text) {
            this.count = count;
            this.uid = uid;
            this.nick = nick;
            this.text = text;
        }
    }

    private static final String[] NICKS = {"路过的观众", "夜猫子", "小迷妹", "老粉丝", "萌新"};
    private static final String[] TEXTS = {"主播加油", "这波操作可以", "来了来了", "前排围观", "哈哈哈哈"};

    private final List<Site> sites = Arrays.asList(
            new Bili(),
            new Douyu(),
            new Huya(),
            new EGame(),
            new Zhanqi(),
            new Longzhu(),
            new Kuai(),
            new Huomao(),
            new Chushou(),
            new CC(),
            new YY(),
            new Recommend());

    final File dataFile;
    final String backendBase;
    final JsonObject data;
    final Map<String, Room> rooms = new LinkedHashMap<>();
    final LiveFlv flv = new LiveFlv();
    ScheduledExecutorService timer;
    private MockWebServer tunnel, plain;
    private final Map<String, String> saved = new HashMap<>();

    public SiteStandin(File dataFile, String backendBase) throws IOException {
        this.dataFile = dataFile;
        this.backendBase = backendBase;
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("${base}", backendBase)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("rooms")) {
            Room r = new Room(e.getAsJsonObject());
            rooms.put(r.site + "_" + r.id, r);
        }
    }

    /** The backend stand-in's data file and address from its properties (README). */
    public SiteStandin() throws IOException {
        this(new File(System.getProperty("zlive.backend.data", "stubs/standin/backend/data.json")),
                "http://127.0.0.1:" + Integer.getInteger("zlive.backend.port", 8765) + "/");
    }

    /** Makes the certificate once and sets the JVM's trust store to one holding it. */
    public static synchronized void trust() throws Exception {
        if (certificate != null) return;
        HeldCertificate.Builder builder = new HeldCertificate.Builder().commonName("sites stand-in");
        for (String d : DOMAINS) builder.addSubjectAlternativeName(d).addSubjectAlternativeName("*." + d);
        HeldCertificate cert = builder.build();
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("sites-standin", cert.certificate());
        File file = File.createTempFile("sites-standin", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, PASSWORD.toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        certificate = cert;
    }

    public synchronized SiteStandin start() throws Exception {
        trust();
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        timer = Executors.newScheduledThreadPool(2, r -> {
            Thread t = new Thread(r, "sites-standin");
            t.setDaemon(true);
            return t;
        });
        flv.start();
        HandshakeCertificates tls = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        tunnel = new MockWebServer();
        tunnel.useHttps(tls.sslSocketFactory(), true);
        tunnel.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        tunnel.setDispatcher(dispatcher("https"));
        tunnel.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        plain = new MockWebServer();
        plain.setDispatcher(dispatcher("http"));
        plain.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        for (Site s : sites) {
            s.standin = this;
            s.start();
        }
        set("https.proxyHost", "127.0.0.1");
        set("https.proxyPort", String.valueOf(tunnel.getPort()));
        set("http.proxyHost", "127.0.0.1");
        set("http.proxyPort", String.valueOf(plain.getPort()));
        return this;
    }

    public synchronized void stop() {
        for (Map.Entry<String, String> e : saved.entrySet()) {
            if (e.getValue() == null) System.clearProperty(e.getKey());
            else System.setProperty(e.getKey(), e.getValue());
        }
        saved.clear();
        for (Site s : sites) s.stop();
        for (MockWebServer server : new MockWebServer[] {tunnel, plain}) {
            try {
                if (server != null) server.shutdown();
            } catch (IOException ignored) {
            }
        }
        flv.stop();
        if (timer != null) timer.shutdownNow();
    }

    private void set(String key, String value) {
        saved.putIfAbsent(key, System.getProperty(key));
        System.setProperty(key, value);
    }

    private Dispatcher dispatcher(String scheme) {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("CONNECT".equals(request.getMethod())) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
                // Through the plain proxy the request line holds the absolute address.
                String target = request.getRequestLine().split(" ")[1];
                HttpUrl url = target.startsWith("/")
                        ? HttpUrl.parse(scheme + "://" + request.getHeader("Host") + target) : HttpUrl.parse(target);
                for (Site s : sites) {
                    if (url != null && s.serves(url.host())) {
                        try {
                            return s.answer(url, request);
                        } catch (Exception e) {
                            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                        }
                    }
                }
                return new MockResponse().setResponseCode(404).setBody("no site stand-in for " + url);
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(
                        scheme.equals("https") ? SocketPolicy.UPGRADE_TO_SSL_AT_END : SocketPolicy.KEEP_OPEN);
            }
        };
    }

    Room room(String site, String id) {
        return rooms.get(site + "_" + id);
    }

    /** The next danmu of a room. */
    synchronized Chat chat(Room room) {
        int n = ++room.said;
        return new Chat(n, 10000 + n % NICKS.length, NICKS[n % NICKS.length], TEXTS[n % TEXTS.length] + " #" + n);
    }

    /** Runs the task every period until cancelled or the stand-in stops. */
    ScheduledFuture<?> every(long millis, Runnable task) {
        return timer.scheduleAtFixedRate(task, millis, millis, TimeUnit.MILLISECONDS);
    }

    /** Whether the player takes the live stream of a room at a rate now. */
    public boolean streaming(String site, String roomId, String rate) {
        return flv.streaming(site + "/" + roomId + "/" + rate);
    }
}
