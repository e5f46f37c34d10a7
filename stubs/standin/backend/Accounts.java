package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Stand-in for the account side of the app's own backend (ZLiveApi auth/, user/, pay/): accounts
 * with PBKDF2-hashed passwords, guest accounts, bearer tokens with an expiry, the data each user
 * keeps (follows, history, block lists, custom channels, push settings, danmu keywords) and pay
 * orders, which stay unpaid. Held in memory, and written to a JSON file when one is given.
 */
final class Accounts {

    static final class CustomChannel {
        int sort;
        String name, site_id;
    }

    static final class Account {
        int id;
        boolean guest;
        String email, nick, uuid, model, salt, hash;
        /** End of the activation in epoch millis; 0 when never activated. */
        long activeUntil;
        String avatar;
        int avatarVersion;
        List<String> follows = new ArrayList<>();
        /** Room id to the time it was last watched, oldest first. */
        LinkedHashMap<String, Long> history = new LinkedHashMap<>();
        List<String> blockedRooms = new ArrayList<>();
        List<String> blockedChannels = new ArrayList<>();
        List<String> blockedSites = new ArrayList<>();
        List<CustomChannel> channels = new ArrayList<>();
        boolean pushEnable = true;
        boolean pushDontDisturb;
        /** Rooms allowed to push; null means every followed room. */
        List<String> pushAids;
        List<String> danmuKeywords = new ArrayList<>();

        boolean active() {
            return activeUntil > System.currentTimeMillis();
        }
    }

    static final class Token {
        int uid;
        long expiresAt;
    }

    static final class Order {
        int id, uid, pay_type, days;
        String num, method, title, created_at, paid_at, pay_id;
        double price, real_price;
    }

    static final class State {
        int nextUser = 10001, nextOrder = 1, nextCompat = 1;
        List<Account> accounts = new ArrayList<>();
        Map<String, Token> tokens = new HashMap<>();
        List<Order> orders = new ArrayList<>();
        Map<String, Integer> compatIds = new HashMap<>();
        /** Search keyword to room id to how often that room was picked for it. */
        Map<String, Map<String, Integer>> matches = new HashMap<>();
        Map<String, Integer> adClicks = new HashMap<>();
        List<Map<String, Object>> feedback = new ArrayList<>();
        List<Map<String, Object>> payReports = new ArrayList<>();
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private final File stateFile;
    State state = new State();
    /** Lifetime of a new token in seconds. */
    long tokenTtl = Long.getLong("zlive.backend.tokenTtl", 30L * 24 * 3600);

    Accounts(File stateFile) throws IOException {
        this.stateFile = stateFile;
        if (stateFile != null && stateFile.exists()) {
            state = gson.fromJson(new String(Files.readAllBytes(stateFile.toPath()), StandardCharsets.UTF_8), State.class);
        }
    }

    void save() throws IOException {
        if (stateFile != null) Files.write(stateFile.toPath(), gson.toJson(state).getBytes(StandardCharsets.UTF_8));
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String hash(String password, String salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.getDecoder().decode(salt), 10000, 256);
            byte[] h = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return Base64.getEncoder().encodeToString(h);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    void setPassword(Account a, String password) {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        a.salt = Base64.getEncoder().encodeToString(salt);
        a.hash = hash(password, a.salt);
    }

    boolean checkPassword(Account a, String password) {
        if (a.hash == null || password == null) return false;
        return MessageDigest.isEqual(a.hash.getBytes(StandardCharsets.US_ASCII),
                hash(password, a.salt).getBytes(StandardCharsets.US_ASCII));
    }

    Account byId(int id) {
        for (Account a : state.accounts) {
            if (a.id == id) return a;
        }
        return null;
    }

    Account byEmail(String email) {
        for (Account a : state.accounts) {
            if (a.email != null && a.email.equalsIgnoreCase(email)) return a;
        }
        return null;
    }

    Account guestOf(String uuid) {
        for (Account a : state.accounts) {
            if (a.guest && uuid != null && uuid.equals(a.uuid)) return a;
        }
        return null;
    }

    Account create(boolean guest) {
        Account a = new Account();
        a.id = state.nextUser++;
        a.guest = guest;
        state.accounts.add(a);
        return a;
    }

    /** The account of a live token, or null when the token is unknown or expired. */
    Account byToken(String token) {
        Token t = state.tokens.get(token);
        if (t == null) return null;
        if (t.expiresAt <= System.currentTimeMillis()) {
            state.tokens.remove(token);
            return null;
        }
        return byId(t.uid);
    }

    String issueToken(Account a) {
        String token = randomHex(32);
        Token t = new Token();
        t.uid = a.id;
        t.expiresAt = System.currentTimeMillis() + tokenTtl * 1000L;
        state.tokens.put(token, t);
        return token;
    }

    void revokeAll(Account a) {
        Iterator<Map.Entry<String, Token>> it = state.tokens.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue().uid == a.id) it.remove();
        }
    }

    /** The user in the form the app's data/model/User parses. */
    Map<String, Object> user(Account a, String base) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", a.id);
        u.put("active", a.active());
        u.put("is_guest", a.guest);
        u.put("email", a.email);
        u.put("nick", a.nick);
        u.put("avatar", a.avatar == null ? null : base + "avatar/" + a.id + ".jpeg?v=" + a.avatarVersion);
        u.put("active_expired_in", a.activeUntil == 0 ? null : date(a.activeUntil));
        return u;
    }

    /** A new token for the account, in the form the app's data/model/Auth parses. */
    Map<String, Object> auth(Account a, String base) {
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("token", issueToken(a));
        auth.put("expired_in", tokenTtl);
        auth.put("user", user(a, base));
        return auth;
    }

    /** Extends the activation of the account by days from now or from its current end. */
    void activate(Account a, int days) {
        long from = Math.max(System.currentTimeMillis(), a.activeUntil);
        a.activeUntil = from + days * 24L * 3600 * 1000;
    }

    Order order(String num) {
        for (Order o : state.orders) {
            if (o.num.equals(num)) return o;
        }
        return null;
    }
}
