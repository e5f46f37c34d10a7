package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's own backend, the server behind data/ZLiveApi (url_api_endpoint) and
 * data/RecommendApi (app_recommend/pull), which can't be had. Serves every call of both in the
 * form the app's models parse, over its own state: the catalogue from the data file
 * (stubs/standin/backend/data.json) and the accounts in Accounts. Listens on 127.0.0.1.
 *
 * Run: java standin.backend.ZLiveBackend [port] [data file] with the app's classes on the class
 * path, or start()/stop() from a test. Properties: zlive.backend.port (8765), zlive.backend.data,
 * zlive.backend.state (a JSON file that keeps the accounts between runs), zlive.backend.tokenTtl
 * (seconds), and zlive.backend.https.port with zlive.backend.https.keystore and
 * zlive.backend.https.password for a TLS listener serving the same routes.
 */
public final class ZLiveBackend {

    public static final int DEFAULT_PORT = 8765;
    public static final String DEFAULT_DATA = "stubs/standin/backend/data.json";

    /** An answer that is not a 200 JSON body, or an error thrown out of a route. */
    static final class Out extends RuntimeException {
        final int code;
        final String type;
        final byte[] body;

        Out(int code, String type, byte[] body) {
            super(null, null, false, false);
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    /** One request, read whole. */
    static final class Req {
        String method, path;
        Map<String, String> query = new HashMap<>();
        Map<String, String> form = new HashMap<>();
        Map<String, Multipart.Part> parts = new HashMap<>();
        byte[] body;
        Accounts.Account user;
        String token;

        String q(String name) {
            return query.get(name);
        }

        String f(String name) {
            return form.get(name);
        }
    }

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final int requestedPort;
    private final File dataFile;
    private final File stateFile;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private HttpsServer httpsServer;
    private ExecutorService executor;
    private Catalogue catalogue;
    private Accounts accounts;
    private String base;

    public ZLiveBackend(int port, File dataFile, File stateFile) {
        this.requestedPort = port;
        this.dataFile = dataFile;
        this.stateFile = stateFile;
    }

    /** Port, data file and state file from the system properties. */
    public ZLiveBackend() {
        this(Integer.getInteger("zlive.backend.port", DEFAULT_PORT),
                new File(System.getProperty("zlive.backend.data", DEFAULT_DATA)),
                System.getProperty("zlive.backend.state") == null ? null : new File(System.getProperty("zlive.backend.state")));
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        if (args.length > 0) System.setProperty("zlive.backend.port", args[0]);
        if (args.length > 1) System.setProperty("zlive.backend.data", args[1]);
        ZLiveBackend backend = new ZLiveBackend().start();
        System.out.println("zlive backend stand-in on " + backend.baseUrl());
        Thread.currentThread().join();
    }

    public synchronized ZLiveBackend start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        catalogue = new Catalogue(dataFile, base);
        accounts = new Accounts(stateFile);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "zlive-backend");
            t.setDaemon(true);
            return t;
        });
        server.createContext("/", this::handle);
        server.createContext("/live/", this::live);
        server.setExecutor(executor);
        server.start();
        String httpsPort = System.getProperty("zlive.backend.https.port");
        if (httpsPort != null) startHttps(Integer.parseInt(httpsPort));
        return this;
    }

    private void startHttps(int port) throws IOException {
        try {
            char[] password = System.getProperty("zlive.backend.https.password", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = new FileInputStream(System.getProperty("zlive.backend.https.keystore"))) {
                ks.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            httpsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            httpsServer.setHttpsConfigurator(new HttpsConfigurator(ssl));
            httpsServer.createContext("/", this::handle);
            httpsServer.createContext("/live/", this::live);
            httpsServer.setExecutor(executor);
            httpsServer.start();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (httpsServer != null) httpsServer.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
        httpsServer = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's url_api_endpoint names, ending in a slash. */
    public String baseUrl() {
        return base;
    }

    // ---- test hooks: only a test's own call activates a user or pays an order ----

    /** Activates the user for days from now (or from the end of the current activation). */
    public synchronized void markActive(int userId, int days) throws IOException {
        Accounts.Account a = accounts.byId(userId);
        if (a == null) throw new IllegalArgumentException("no user " + userId);
        accounts.activate(a, days);
        accounts.save();
    }

    /** Marks an order paid and activates its user for the order's days. */
    public synchronized void markOrderPaid(String num) throws IOException {
        Accounts.Order o = accounts.order(num);
        if (o == null) throw new IllegalArgumentException("no order " + num);
        o.paid_at = Accounts.date(System.currentTimeMillis());
        o.pay_id = "test-" + Accounts.randomHex(6);
        accounts.activate(accounts.byId(o.uid), o.days);
        accounts.save();
    }

    /** Lifetime in seconds of the tokens issued from now on. */
    public synchronized void setTokenTtl(long seconds) {
        accounts.tokenTtl = seconds;
    }

    /** Makes a token expire now. */
    public synchronized void expireToken(String token) {
        Accounts.Token t = accounts.state.tokens.get(token);
        if (t != null) t.expiresAt = System.currentTimeMillis();
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        Out out;
        try {
            Req r = read(ex);
            Object result;
            synchronized (this) {
                authenticate(r, ex.getRequestHeaders().getFirst("Authorization"));
                result = route(r);
                if (!r.method.equals("GET")) accounts.save();
            }
            out = result instanceof Out ? (Out) result
                    : new Out(200, "application/json; charset=utf-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
        } catch (Out o) {
            out = o;
        } catch (Exception e) {
            out = error(500, 500, String.valueOf(e), null);
        }
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.code, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.body);
        }
    }

    /** live/{aid}/{rate}.flv, the addresses that room/{aid}/stream hands out: a live room's stream. */
    private void live(HttpExchange ex) throws IOException {
        String[] seg = ex.getRequestURI().getPath().substring(1).split("/");
        boolean found = false;
        synchronized (this) {
            Catalogue.Room room = seg.length == 3 ? catalogue.rooms.get(seg[1]) : null;
            for (JsonElement e : catalogue.section("stream_rates").getAsJsonArray()) {
                found |= room != null && room.is_live && seg[2].equals(e.getAsJsonObject().get("id").getAsString() + ".flv");
            }
        }
        try (OutputStream os = ex.getResponseBody()) {
            if (!found) {
                Out out = error(404, 404, "直播流不存在", null);
                ex.getResponseHeaders().set("Content-Type", out.type);
                ex.sendResponseHeaders(out.code, out.body.length);
                os.write(out.body);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", "video/x-flv");
            ex.sendResponseHeaders(200, 0);
            new LiveStream(os).run();
        } catch (IOException | InterruptedException e) {
            // The client went away, or the stand-in stops.
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = ex.getRequestURI().getRawPath();
        r.path = decode(path.startsWith("/") ? path.substring(1) : path);
        parseForm(ex.getRequestURI().getRawQuery(), r.query);
        try (InputStream in = ex.getRequestBody()) {
            r.body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(r.body, StandardCharsets.UTF_8), r.form);
        } else if (type != null && type.startsWith("multipart/")) {
            r.parts = Multipart.parse(r.body, type);
        }
        return r;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k.replace("+", " ")), decode(v.replace("+", " ")));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /**
     * A bearer token that is unknown or expired answers 401, which the app takes as "sign in
     * again"; the sign-in calls themselves and static files go on without a user instead.
     */
    private void authenticate(Req r, String header) {
        if (header == null || !header.startsWith("Bearer ")) return;
        r.token = header.substring(7).trim();
        r.user = accounts.byToken(r.token);
        boolean open = r.path.equals("auth/login") || r.path.equals("auth/register") || r.path.equals("auth/guest")
                || r.path.startsWith("img/") || r.path.startsWith("avatar/") || r.path.startsWith("resource/");
        if (r.user == null && !open) throw error(401, 401, "登录已过期，请重新登录", null);
    }

    static Out error(int code, int status, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("msg", msg);
        if (data != null) body.put("data", data);
        return new Out(code, "application/json; charset=utf-8", new GsonBuilder().disableHtmlEscaping().create().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** A 422 whose data names the form field at fault, as the app's FormValidator shows it. */
    static Out invalid(String field, String msg) {
        return error(422, 422, msg, Collections.singletonMap(field, Collections.singletonList(msg)));
    }

    static Map<String, Object> status(int status, String msg) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("status", status);
        s.put("msg", msg);
        return s;
    }

    static Map<String, Object> ok() {
        return status(1, "ok");
    }

    private Accounts.Account user(Req r) {
        if (r.user == null) throw error(401, 401, "请先登录", null);
        return r.user;
    }

    /** User data is a paid feature: an account that isn't active gets the app's 700. */
    private Accounts.Account activeUser(Req r) {
        Accounts.Account a = user(r);
        if (!a.active()) throw error(403, 700, "激活后才能使用此功能", null);
        return a;
    }

    private static String need(String value, String field) {
        if (value == null || value.trim().isEmpty()) throw invalid(field, field + " 不能为空");
        return value.trim();
    }

    private static int intOf(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A page as the app's data/model/Page parses it; page counts from 1. */
    private static <T> Map<String, Object> page(List<T> all, Req r) {
        int page = Math.max(1, intOf(r.q("page"), 1));
        int per = Math.min(100, Math.max(1, intOf(r.q("per_page"), 20)));
        int total = all.size();
        int from = Math.min(total, (page - 1) * per);
        int to = Math.min(total, from + per);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("has_next", to < total);
        p.put("items", new ArrayList<>(all.subList(from, to)));
        p.put("total_page", Math.max(1, (total + per - 1) / per));
        p.put("page", page);
        p.put("per_page", per);
        p.put("total_count", total);
        return p;
    }

    private Catalogue.Room room(String aid) {
        Catalogue.Room room = aid == null ? null : catalogue.rooms.get(aid);
        if (room == null) throw error(404, 404, "房间不存在", null);
        return room;
    }

    private List<Catalogue.Room> roomsOf(List<String> aids) {
        List<Catalogue.Room> out = new ArrayList<>();
        for (String aid : aids) {
            Catalogue.Room room = catalogue.rooms.get(aid);
            if (room != null) out.add(room);
        }
        return out;
    }

    /** What the user's block lists leave in view. */
    private static Predicate<Catalogue.Room> visible(Req r) {
        Accounts.Account a = r.user;
        if (a == null) return room -> true;
        return room -> !a.blockedRooms.contains(room.unique_uid) && !a.blockedChannels.contains(room.channel)
                && !a.blockedSites.contains(room.site);
    }

    private static Predicate<Catalogue.Room> online(String value) {
        if (!"true".equals(value) && !"false".equals(value)) return room -> true;
        boolean live = Boolean.parseBoolean(value);
        return room -> room.is_live == live;
    }

    private static List<String> split(String aids) {
        List<String> out = new ArrayList<>();
        if (aids == null) return out;
        for (String s : aids.split(",")) {
            if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    private List<String> jsonStrings(Req r) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonArray()) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static Out bytes(String type, byte[] body) {
        return new Out(200, type, body);
    }

    // ---- routes ----

    private Object route(Req r) throws IOException {
        String p = r.path;
        String m = r.method;
        String[] seg = p.split("/");
        // data/RecommendApi, whose base URL ends in api/v2/
        if (p.equals("api/v2/app_recommend/pull") || p.equals("app_recommend/pull")) return friendApps(r);
        if (seg[0].equals("img")) return image(p);
        if (seg[0].equals("avatar") && seg.length == 2) return avatar(seg[1]);
        if (seg[0].equals("resource") && seg.length == 2 && m.equals("GET")) {
            byte[] body = catalogue.resource(seg[1]);
            if (body == null) throw error(404, 404, "资源不存在", null);
            return bytes(catalogue.resourceType(seg[1]), body);
        }
        if (seg[0].equals("auth")) return auth(r, p.substring(5));
        if (seg[0].equals("user")) return userData(r, p.substring(5));
        if (seg[0].equals("pay")) return pay(r, p.substring(4));
        if (seg[0].equals("room") && seg.length >= 2 && !p.equals("room/watch")) return room(r, seg);
        return catalogue(r, p, seg);
    }

    private Object catalogue(Req r, String p, String[] seg) {
        String m = r.method;
        switch (m + " " + p) {
            case "GET app_version":
                return catalogue.section("app_version");
            case "GET global_config":
                return catalogue.section("global_config");
            case "GET sites":
                return catalogue.sites;
            case "GET channels":
                return page(filterChannels(r, catalogue.mergedChannels()), r);
            case "GET channels/recommend":
                return filterChannels(r, catalogue.recommendChannels());
            case "GET channels/search":
                return filterChannels(r, catalogue.searchChannels(r.q("q")));
            case "GET channels/top": {
                List<Catalogue.Channel> all = filterChannels(r, catalogue.mergedChannels());
                return all.subList(0, Math.min(6, all.size()));
            }
            case "GET recommend":
                return catalogue.recommend(r.q("scene") == null ? "default" : r.q("scene"));
            case "GET hots":
                return catalogue.hots();
            case "GET rooms": {
                String site = r.q("site") != null ? r.q("site") : r.q("site_id");
                String channel = r.q("channel");
                Set<String> aids = r.q("aids") == null ? null : new LinkedHashSet<>(split(r.q("aids")));
                Predicate<Catalogue.Room> f = visible(r).and(online(r.q("online"))).and(online(r.q("is_live")));
                return page(catalogue.rooms(f.and(room -> (site == null || room.site.equals(site))
                        && (channel == null || room.channel.equals(channel))
                        && (aids == null || aids.contains(room.unique_uid)))), r);
            }
            case "GET rooms/follow": {
                Map<String, Object> status = new LinkedHashMap<>();
                List<Catalogue.Room> rooms = roomsOf(split(r.q("aids")));
                status.put("online", catalogue.rooms(room -> room.is_live && rooms.contains(room)));
                status.put("offline", catalogue.rooms(room -> !room.is_live && rooms.contains(room)));
                return status;
            }
            case "GET search":
                return page(search(r), r);
            case "POST search/match": {
                String keyword = need(r.f("keyword"), "keyword").toLowerCase(Locale.ROOT);
                String aid = room(r.f("aid")).unique_uid;
                accounts.state.matches.computeIfAbsent(keyword, k -> new HashMap<>()).merge(aid, 1, Integer::sum);
                return ok();
            }
            case "POST room/watch": {
                Catalogue.Room room = room(r.f("aid"));
                room.watch_count++;
                if (r.user != null) {
                    r.user.history.remove(room.unique_uid);
                    r.user.history.put(room.unique_uid, System.currentTimeMillis());
                    while (r.user.history.size() > 200) r.user.history.remove(r.user.history.keySet().iterator().next());
                }
                return ok();
            }
            case "POST feedback": {
                Multipart.Part des = r.parts.get("des");
                if (des == null || des.text().trim().isEmpty()) throw invalid("des", "请填写问题描述");
                Map<String, Object> fb = new LinkedHashMap<>();
                fb.put("uid", r.user == null ? null : r.user.id);
                fb.put("aid", r.parts.containsKey("aid") ? r.parts.get("aid").text() : null);
                fb.put("des", des.text());
                Map<String, Integer> files = new LinkedHashMap<>();
                for (Multipart.Part part : r.parts.values()) {
                    if (part.filename != null) files.put(part.name + ":" + part.filename, part.body.length);
                }
                fb.put("files", files);
                fb.put("at", Accounts.date(System.currentTimeMillis()));
                accounts.state.feedback.add(fb);
                return ok();
            }
            case "GET compat_id": {
                String uuid = need(r.q("uuid"), "uuid");
                Integer id = accounts.state.compatIds.get(uuid);
                if (id == null) {
                    id = accounts.state.nextCompat++;
                    accounts.state.compatIds.put(uuid, id);
                }
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", id);
                c.put("uuid", uuid);
                return c;
            }
            case "POST ad/click":
                accounts.state.adClicks.merge(need(r.f("ad_id"), "ad_id") + ":" + r.f("scene"), 1, Integer::sum);
                return ok();
            default:
        }
        // {site}/rooms and {site}/channels
        if (seg.length == 2 && m.equals("GET") && (seg[1].equals("rooms") || seg[1].equals("channels"))) {
            if (catalogue.site(seg[0]) == null) throw error(404, 404, "平台不存在", null);
            if (seg[1].equals("channels")) return page(filterChannels(r, catalogue.channelsOfSite(seg[0])), r);
            String channel = r.q("channel");
            return page(catalogue.rooms(visible(r).and(room -> room.site.equals(seg[0])
                    && (channel == null || room.channel.equals(channel)))), r);
        }
        throw error(404, 404, "没有这个接口: " + m + " " + p, null);
    }

    private List<Catalogue.Channel> filterChannels(Req r, List<Catalogue.Channel> channels) {
        if (r.user == null) return channels;
        List<Catalogue.Channel> out = new ArrayList<>();
        for (Catalogue.Channel c : channels) {
            if (!r.user.blockedChannels.contains(c.name) && (c.site_id == null || !r.user.blockedSites.contains(c.site_id))) out.add(c);
        }
        return out;
    }

    /** Rooms whose title, nick, channel, tag or id hold every word of q; picked matches first. */
    private List<Catalogue.Room> search(Req r) {
        String q = r.q("q") == null ? "" : r.q("q").trim().toLowerCase(Locale.ROOT);
        String site = r.q("site_id");
        String[] words = q.isEmpty() ? new String[0] : q.split("\\s+");
        List<Catalogue.Room> found = catalogue.rooms(visible(r).and(online(r.q("is_live"))).and(room -> {
            if (site != null && !room.site.equals(site)) return false;
            String text = (room.title + " " + room.nick + " " + room.channel + " " + room.tag + " " + room.id).toLowerCase(Locale.ROOT);
            for (String w : words) {
                if (!text.contains(w)) return false;
            }
            return true;
        }));
        Map<String, Integer> picked = accounts.state.matches.getOrDefault(q, Collections.emptyMap());
        List<Catalogue.Room> sorted = new ArrayList<>(found);
        // Stable, so rooms picked equally often keep the live-first order.
        sorted.sort((a, b) -> picked.getOrDefault(b.unique_uid, 0) - picked.getOrDefault(a.unique_uid, 0));
        return sorted;
    }

    private Object room(Req r, String[] seg) {
        Catalogue.Room room = room(seg[1]);
        if (seg.length == 2 && r.method.equals("GET")) return room;
        if (seg.length == 2 && r.method.equals("PUT")) {
            // The app reports what it saw on the site: live state and avatar.
            if (r.f("is_live") != null) room.is_live = Boolean.parseBoolean(r.f("is_live"));
            if (r.f("avatar") != null && !r.f("avatar").isEmpty()) room.avatar = r.f("avatar");
            return room;
        }
        if (seg.length == 3 && seg[2].equals("stream") && r.method.equals("GET")) {
            String level = r.q("rate_level");
            return catalogue.stream(room, level == null ? null : intOf(level, Integer.MAX_VALUE));
        }
        throw error(404, 404, "没有这个接口", null);
    }

    private Object auth(Req r, String p) {
        switch (r.method + " " + p) {
            case "POST login": {
                String email = need(r.f("email"), "email");
                String password = need(r.f("password"), "password");
                Accounts.Account a = accounts.byEmail(email);
                if (a == null || !accounts.checkPassword(a, password)) throw invalid("password", "邮箱或密码错误");
                a.uuid = r.f("uuid");
                a.model = r.f("model");
                return accounts.auth(a, base);
            }
            case "POST guest": {
                String uuid = need(r.f("uuid"), "uuid");
                Accounts.Account a = accounts.guestOf(uuid);
                if (a == null) {
                    a = accounts.create(true);
                    a.uuid = uuid;
                    a.nick = "游客" + a.id;
                }
                a.model = r.f("model");
                return accounts.auth(a, base);
            }
            case "POST register": {
                String nick = need(r.f("nick"), "nick");
                String email = need(r.f("email"), "email");
                String password = need(r.f("password"), "password");
                if (nick.length() > 20) throw invalid("nick", "昵称最多 20 个字");
                if (!EMAIL.matcher(email).matches()) throw invalid("email", "邮箱格式不正确");
                if (accounts.byEmail(email) != null) throw invalid("email", "该邮箱已注册");
                if (password.length() < 6) throw invalid("password", "密码至少 6 位");
                // A signed-in guest becomes the new account and keeps its data.
                Accounts.Account a = r.user != null && r.user.guest ? r.user : accounts.create(false);
                a.guest = false;
                a.nick = nick;
                a.email = email;
                a.uuid = r.f("uuid");
                a.model = r.f("model");
                accounts.setPassword(a, password);
                return accounts.auth(a, base);
            }
            case "PUT token": {
                Accounts.Account a = user(r);
                accounts.state.tokens.remove(r.token);
                return accounts.auth(a, base);
            }
            case "GET user":
                return accounts.user(user(r), base);
            case "GET logout":
                user(r);
                accounts.state.tokens.remove(r.token);
                return ok();
            case "POST nick": {
                Accounts.Account a = user(r);
                String nick = need(r.f("nick"), "nick");
                if (nick.length() > 20) throw invalid("nick", "昵称最多 20 个字");
                a.nick = nick;
                return ok();
            }
            case "POST email": {
                Accounts.Account a = user(r);
                String email = need(r.f("email"), "email");
                if (!EMAIL.matcher(email).matches()) throw invalid("email", "邮箱格式不正确");
                if (!accounts.checkPassword(a, r.f("password"))) throw invalid("password", "密码错误");
                Accounts.Account other = accounts.byEmail(email);
                if (other != null && other != a) throw invalid("email", "该邮箱已注册");
                a.email = email;
                return ok();
            }
            case "POST reset": {
                Accounts.Account a = user(r);
                if (!accounts.checkPassword(a, r.f("old_pwd"))) throw invalid("old_pwd", "原密码错误");
                String pwd = need(r.f("new_pwd"), "new_pwd");
                if (pwd.length() < 6) throw invalid("new_pwd", "密码至少 6 位");
                if (r.f("confirm_new_pwd") != null && !pwd.equals(r.f("confirm_new_pwd").trim())) {
                    throw invalid("confirm_new_pwd", "两次输入的密码不一致");
                }
                accounts.setPassword(a, pwd);
                // Every earlier token of the account ends with the old password.
                accounts.revokeAll(a);
                return accounts.auth(a, base);
            }
            case "POST avatar": {
                Accounts.Account a = user(r);
                Multipart.Part part = r.parts.get("avatar");
                if (part == null || part.body.length == 0) throw invalid("avatar", "请选择头像");
                a.avatar = Base64.getEncoder().encodeToString(part.body);
                a.avatarVersion++;
                return ok();
            }
            default:
                throw error(404, 404, "没有这个接口", null);
        }
    }

    private Object userData(Req r, String p) {
        Accounts.Account a = activeUser(r);
        String m = r.method;
        switch (m + " " + p) {
            case "GET follow": {
                List<String> newestFirst = new ArrayList<>(a.follows);
                Collections.reverse(newestFirst);
                List<Catalogue.Room> rooms = roomsOf(newestFirst);
                rooms.removeIf(online(r.q("online")).negate());
                return page(rooms, r);
            }
            case "POST follow": {
                String aid = room(r.f("aid")).unique_uid;
                if (!a.follows.contains(aid)) a.follows.add(aid);
                return ok();
            }
            case "DELETE follow":
                return removed(a.follows.remove(r.q("aid")));
            case "GET follow_status":
                return a.follows.contains(r.q("aid")) ? status(1, "followed") : status(0, "not followed");
            case "GET history": {
                List<String> newestFirst = new ArrayList<>(a.history.keySet());
                Collections.reverse(newestFirst);
                return page(roomsOf(newestFirst), r);
            }
            case "DELETE history": {
                if (r.q("aid") == null) {
                    boolean any = !a.history.isEmpty();
                    a.history.clear();
                    return removed(any);
                }
                return removed(a.history.remove(r.q("aid")) != null);
            }
            case "GET blocked_room":
                return page(roomsOf(a.blockedRooms), r);
            case "POST blocked_room": {
                String aid = room(r.f("aid")).unique_uid;
                if (!a.blockedRooms.contains(aid)) a.blockedRooms.add(aid);
                return ok();
            }
            case "DELETE blocked_room":
                return removed(a.blockedRooms.remove(r.q("aid")));
            case "GET blocked_channel": {
                List<Catalogue.Channel> channels = new ArrayList<>();
                for (String name : a.blockedChannels) channels.add(catalogue.merged(name));
                return page(channels, r);
            }
            case "POST blocked_channel": {
                String name = need(r.f("name"), "name");
                if (!a.blockedChannels.contains(name)) a.blockedChannels.add(name);
                return ok();
            }
            case "DELETE blocked_channel":
                return removed(a.blockedChannels.remove(r.q("name")));
            case "GET blocked_site":
                return a.blockedSites;
            case "POST blocked_site": {
                String site = need(r.f("site_id"), "site_id");
                if (catalogue.site(site) == null) throw error(404, 404, "平台不存在", null);
                if (!a.blockedSites.contains(site)) a.blockedSites.add(site);
                return ok();
            }
            case "DELETE blocked_site":
                return removed(a.blockedSites.remove(r.q("site_id")));
            case "GET channel": {
                List<Accounts.CustomChannel> list = new ArrayList<>(a.channels);
                list.sort((x, y) -> y.sort - x.sort);
                return list;
            }
            case "POST channel":
                if (r.query.containsKey("sync")) {
                    // The whole list, as the app ordered it.
                    Accounts.CustomChannel[] list = gson.fromJson(new String(r.body, StandardCharsets.UTF_8), Accounts.CustomChannel[].class);
                    a.channels.clear();
                    Collections.addAll(a.channels, list);
                    return ok();
                }
                return addChannel(a, r.f("name"), r.f("site_id"));
            case "POST sync": {
                // Merges what the app kept on the device before activation.
                JsonObject data = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
                if (data.has("follows")) {
                    for (JsonElement e : data.getAsJsonArray("follows")) {
                        if (!a.follows.contains(e.getAsString())) a.follows.add(e.getAsString());
                    }
                }
                if (data.has("channels")) {
                    for (Accounts.CustomChannel c : gson.fromJson(data.getAsJsonArray("channels"), Accounts.CustomChannel[].class)) {
                        addChannel(a, c.name, c.site_id);
                    }
                }
                return ok();
            }
            case "GET push_settings": {
                List<Map<String, Object>> anchors = new ArrayList<>();
                for (Catalogue.Room room : roomsOf(a.follows)) {
                    Map<String, Object> anchor = new LinkedHashMap<>();
                    anchor.put("aid", room.unique_uid);
                    anchor.put("allow", a.pushAids == null || a.pushAids.contains(room.unique_uid));
                    anchor.put("nick", room.nick);
                    anchor.put("site_id", room.site);
                    anchors.add(anchor);
                }
                Map<String, Object> settings = new LinkedHashMap<>();
                settings.put("enable", a.pushEnable);
                settings.put("dont_disturb", a.pushDontDisturb);
                settings.put("anchors", anchors);
                return settings;
            }
            case "PUT push_settings": {
                String key = need(r.f("key"), "key");
                String value = r.f("value") == null ? "" : r.f("value");
                if (key.equals("enable")) a.pushEnable = Boolean.parseBoolean(value);
                else if (key.equals("dont_disturb")) a.pushDontDisturb = Boolean.parseBoolean(value);
                else if (key.equals("aids")) a.pushAids = split(value);
                else throw invalid("key", "未知的设置: " + key);
                return ok();
            }
            case "GET danmu_keywords":
                return a.danmuKeywords;
            case "POST danmu_keywords": {
                LinkedHashSet<String> words = new LinkedHashSet<>();
                for (String w : jsonStrings(r)) {
                    if (!w.trim().isEmpty()) words.add(w.trim());
                }
                a.danmuKeywords = new ArrayList<>(words);
                return ok();
            }
            default:
                throw error(404, 404, "没有这个接口", null);
        }
    }

    private static Map<String, Object> removed(boolean removed) {
        return removed ? ok() : status(0, "not found");
    }

    /** Adds a custom channel after the others (the list shows the highest sort first). */
    private static Accounts.CustomChannel addChannel(Accounts.Account a, String name, String siteId) {
        for (Accounts.CustomChannel c : a.channels) {
            if (java.util.Objects.equals(c.name, name) && java.util.Objects.equals(c.site_id, siteId)) return c;
        }
        for (Accounts.CustomChannel c : a.channels) c.sort++;
        Accounts.CustomChannel c = new Accounts.CustomChannel();
        c.sort = 1;
        c.name = name;
        c.site_id = siteId;
        a.channels.add(c);
        return c;
    }

    private Object pay(Req r, String p) throws IOException {
        JsonObject config = catalogue.section("pay_config").getAsJsonObject();
        // The order's QR image, which the app loads without the user's token.
        if (r.method.equals("GET") && p.startsWith("qr/") && p.endsWith(".png")) return qr(p.substring(3, p.length() - 4));
        switch (r.method + " " + p) {
            case "GET config":
                return config;
            case "POST order": {
                Accounts.Account a = user(r);
                if (a.guest && !config.get("allow_guest").getAsBoolean()) throw error(403, 403, "请先注册账号", null);
                int payType = intOf(r.f("pay_type"), 0);
                if (payType != 1 && payType != 2) throw invalid("pay_type", "不支持的支付方式");
                int price = intOf(r.f("price"), 0);
                int days = 0;
                for (JsonElement e : config.getAsJsonArray("packages")) {
                    if (e.getAsJsonObject().get("price").getAsInt() == price) days = e.getAsJsonObject().get("days").getAsInt();
                }
                if (days == 0 && config.get("allow_custom").getAsBoolean() && price >= config.get("min_price").getAsInt()) {
                    days = price * config.get("per_unit_days").getAsInt();
                }
                if (days == 0) throw invalid("price", "金额不正确");
                Accounts.Order o = new Accounts.Order();
                o.id = accounts.state.nextOrder++;
                o.uid = a.id;
                o.num = System.currentTimeMillis() + Accounts.randomHex(4);
                o.method = r.f("method");
                o.pay_type = payType;
                o.price = price;
                o.real_price = price;
                o.days = days;
                o.title = "激活 " + days + " 天";
                o.created_at = Accounts.date(System.currentTimeMillis());
                o.pay_id = "";
                accounts.state.orders.add(o);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("num", o.num);
                info.put("title", o.title);
                info.put("content", "zlive-order:" + o.num);
                info.put("img_url", base + "pay/qr/" + o.num + ".png");
                info.put("expired_in", 900);
                info.put("msg", "请在 15 分钟内完成支付");
                info.put("need_input", false);
                info.put("pay_type", payType);
                info.put("price", (float) price);
                info.put("real_price", String.valueOf(price));
                return info;
            }
            case "GET status": {
                Accounts.Account a = user(r);
                Accounts.Order o = accounts.order(String.valueOf(r.q("num")));
                if (o == null || o.uid != a.id) throw error(404, 404, "订单不存在", null);
                return o;
            }
            case "POST report": {
                Accounts.Account a = user(r);
                Multipart.Part image = r.parts.get("image");
                if (image == null || image.body.length == 0) throw invalid("image", "请上传支付截图");
                Map<String, Object> report = new LinkedHashMap<>();
                report.put("uid", a.id);
                report.put("bytes", image.body.length);
                report.put("at", Accounts.date(System.currentTimeMillis()));
                accounts.state.payReports.add(report);
                // Kept for review; nothing here confirms a payment.
                return status(0, "已收到截图，支付尚未确认");
            }
            default:
                throw error(404, 404, "没有这个接口", null);
        }
    }

    private Object friendApps(Req r) {
        int limit = Math.max(0, intOf(r.q("limit"), 20));
        String own = r.q("package_name");
        JsonArray data = new JsonArray();
        for (JsonElement e : catalogue.section("friend_apps").getAsJsonArray()) {
            if (data.size() < limit && !e.getAsJsonObject().get("packageName").getAsString().equals(own)) data.add(e);
        }
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("code", 0);
        resp.put("data", data);
        return resp;
    }

    /** A plain PNG tinted after its path, for covers, avatars, logos and feed images. */
    private static Out image(String path) throws IOException {
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
        g.fillRect(0, 0, 160, 90);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return bytes("image/png", out.toByteArray());
    }

    /** The order's content as a square of cells, a byte a row of 8 bits, on a white border. */
    private Out qr(String num) throws IOException {
        if (accounts.order(num) == null) throw error(404, 404, "订单不存在", null);
        byte[] content = ("zlive-order:" + num).getBytes(StandardCharsets.UTF_8);
        int side = (int) Math.ceil(Math.sqrt(content.length * 8)), cell = 8, size = (side + 4) * cell;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, size, size);
        g.setColor(Color.BLACK);
        for (int i = 0; i < content.length * 8; i++) {
            if ((content[i / 8] >> (7 - i % 8) & 1) != 0) g.fillRect((2 + i % side) * cell, (2 + i / side) * cell, cell, cell);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return bytes("image/png", out.toByteArray());
    }

    private Object avatar(String file) {
        Accounts.Account a = accounts.byId(intOf(file.replace(".jpeg", ""), -1));
        if (a == null || a.avatar == null) throw error(404, 404, "没有头像", null);
        return bytes("image/jpeg", Base64.getDecoder().decode(a.avatar));
    }
}
