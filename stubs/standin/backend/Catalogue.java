/*
 * Parses the data file once, after putting the base address in place of every ${base} in its text,
 * then keeps its sites sorted by their sort value, its channels in file order and its rooms keyed
 * by site and id joined with an underscore. A missing logo, cover, avatar, room address or crawl
 * date (the load time) is filled in from the base address or the site. Room counts of channels are
 * not stored but counted anew on each call from the rooms whose is_live is set, so they follow any
 * change to those flags. Room lists put live rooms first, then the most watched. The other
 * sections, such as hot topics, recommend feeds, resource files and stream rates, are read from
 * the parsed data on each call, and a recommend feed is deep-copied before its sliders get the
 * scene.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the catalogue of the app's own backend (ZLiveApi): the sites, channels and rooms
 * read from the data file (stubs/standin/backend/data.json), kept in memory and queried as the
 * app's calls ask. Rooms change through room/{aid} updates and room/watch.
 */
final class Catalogue {

    /** A room in the form the app's data/model/Room parses (Gson field names). */
    static final class Room {
        String avatar, channel, cover, crawl_date, id;
        boolean is_live;
        String nick;
        boolean playable = true;
        String site;
        boolean stream_from_server;
        String tag, title, uid, unique_uid, url;
        int watch_count;
        /** The site's own ids of the room (data file's extras), which its stream answer carries. */
        transient JsonObject extras;
    }

    /** A channel in the form the app's data/model/Channel parses. */
    static final class Channel {
        String cover, name, site_id;
        int room_count;

        Channel(String cover, String name, String siteId, int roomCount) {
            this.cover = cover;
            this.name = name;
            this.site_id = siteId;
            this.room_count = roomCount;
        }
    }

    final String base;
    final File dataFile;
    final JsonObject data;
    final List<JsonObject> sites = new ArrayList<>();
    /** Site channels in data file order: site id, name, cover. */
    final List<Channel> siteChannels = new ArrayList<>();
    final Map<String, Room> rooms = new LinkedHashMap<>();

    Catalogue(File dataFile, String base) throws IOException {
        this.base = base;
        this.dataFile = dataFile;
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("${base}", base)).getAsJsonObject();
        Gson gson = new Gson();
        for (JsonElement e : data.getAsJsonArray("sites")) {
            JsonObject site = e.getAsJsonObject();
            if (!site.has("logo")) site.addProperty("logo", base + "img/logo/" + site.get("id").getAsString() + ".png");
            sites.add(site);
        }
        sites.sort(Comparator.comparingInt(s -> s.get("sort").getAsInt()));
        int n = 0;
        for (JsonElement e : data.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            String cover = c.has("cover") ? c.get("cover").getAsString() : base + "img/channel/" + (++n) + ".png";
            siteChannels.add(new Channel(cover, c.get("name").getAsString(), c.get("site_id").getAsString(), 0));
        }
        String crawlDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        for (JsonElement e : data.getAsJsonArray("rooms")) {
            Room r = gson.fromJson(e, Room.class);
            r.unique_uid = r.site + "_" + r.id;
            if (r.cover == null) r.cover = base + "img/cover/" + r.unique_uid + ".png";
            if (r.avatar == null) r.avatar = base + "img/avatar/" + r.unique_uid + ".png";
            if (r.url == null) r.url = site(r.site).get("url").getAsString() + r.id;
            if (r.crawl_date == null) r.crawl_date = crawlDate;
            r.extras = e.getAsJsonObject().has("extras") ? e.getAsJsonObject().getAsJsonObject("extras") : new JsonObject();
            rooms.put(r.unique_uid, r);
        }
    }

    JsonObject site(String id) {
        for (JsonObject s : sites) {
            if (s.get("id").getAsString().equals(id)) return s;
        }
        return null;
    }

    JsonElement section(String name) {
        return data.get(name);
    }

    /** Rooms matching the filter, live ones first, then by watch count. */
    List<Room> rooms(Predicate<Room> filter) {
        List<Room> out = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (filter.test(r)) out.add(r);
        }
        out.sort(Comparator.comparing((Room r) -> !r.is_live).thenComparing(r -> -r.watch_count));
        return out;
    }

    int liveCount(String siteId, String channel) {
        return rooms(r -> r.is_live && r.channel.equals(channel) && (siteId == null || r.site.equals(siteId))).size();
    }

    List<Channel> channelsOfSite(String siteId) {
        List<Channel> out = new ArrayList<>();
        for (Channel c : siteChannels) {
            if (c.site_id.equals(siteId)) out.add(new Channel(c.cover, c.name, c.site_id, liveCount(siteId, c.name)));
        }
        return out;
    }

    /** Channels of all sites merged by name (no site id), the busiest first. */
    List<Channel> mergedChannels() {
        Map<String, Channel> byName = new LinkedHashMap<>();
        for (Channel c : siteChannels) {
            if (!byName.containsKey(c.name)) byName.put(c.name, new Channel(c.cover, c.name, null, liveCount(null, c.name)));
        }
        List<Channel> out = new ArrayList<>(byName.values());
        out.sort(Comparator.comparingInt(c -> -c.room_count));
        return out;
    }

    Channel merged(String name) {
        for (Channel c : mergedChannels()) {
            if (c.name.equals(name)) return c;
        }
        return new Channel(base + "img/channel/0.png", name, null, 0);
    }

    List<Channel> recommendChannels() {
        List<Channel> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("recommend_channels")) out.add(merged(e.getAsString()));
        return out;
    }

    List<Channel> searchChannels(String q) {
        String k = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        List<Channel> out = new ArrayList<>();
        for (Channel c : mergedChannels()) {
            if (c.name.toLowerCase(Locale.ROOT).contains(k)) out.add(c);
        }
        return out;
    }

    /** Hot topics with their room ids resolved to rooms. */
    List<Map<String, Object>> hots() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("hots")) {
            JsonObject h = e.getAsJsonObject();
            List<Room> list = new ArrayList<>();
            for (JsonElement aid : h.getAsJsonArray("rooms")) {
                Room r = rooms.get(aid.getAsString());
                if (r != null) list.add(r);
            }
            Map<String, Object> hot = new LinkedHashMap<>();
            hot.put("des", h.get("des").getAsString());
            hot.put("hour", h.get("hour").getAsInt());
            hot.put("keywords", h.getAsJsonArray("keywords"));
            hot.put("rooms", list);
            out.add(hot);
        }
        return out;
    }

    /** The recommend feed of a scene (the default one when the scene has none). */
    JsonObject recommend(String scene) {
        JsonObject all = data.getAsJsonObject("recommend");
        JsonObject r = all.has(scene) ? all.getAsJsonObject(scene) : all.getAsJsonObject("default");
        r = r.deepCopy();
        if (r.has("sliders")) r.getAsJsonObject("sliders").addProperty("scene", scene);
        return r;
    }

    /** Text of a resource file named in the data file, or null. */
    byte[] resource(String name) throws IOException {
        JsonObject res = data.getAsJsonObject("resources");
        if (!res.has(name)) return null;
        File f = new File(dataFile.getParentFile(), res.getAsJsonObject(name).get("file").getAsString());
        return Files.readAllBytes(f.toPath());
    }

    String resourceType(String name) {
        return data.getAsJsonObject("resources").getAsJsonObject(name).get("type").getAsString();
    }

    /** Stream description of a room in the form the app's VideoInfo parses. */
    JsonObject stream(Room room, Integer rank) {
        JsonArray rates = new JsonArray();
        JsonObject chosen = null;
        for (JsonElement e : data.getAsJsonArray("stream_rates")) {
            JsonObject level = e.getAsJsonObject();
            JsonObject rate = new JsonObject();
            rate.addProperty("des", level.get("des").getAsString());
            rate.add("level", level);
            rate.addProperty("url", base + "live/" + room.unique_uid + "/" + level.get("id").getAsString() + ".flv");
            rates.add(rate);
            // The asked level, else the best one below it; without a level the best of all.
            if (rank == null || level.get("rank").getAsInt() <= rank) chosen = rate;
        }
        if (chosen == null) chosen = rates.get(0).getAsJsonObject();
        JsonArray cdns = data.getAsJsonArray("stream_cdns");
        JsonObject anchor = new JsonObject();
        anchor.addProperty("avatar", room.avatar);
        anchor.addProperty("brief", room.title);
        JsonObject info = new JsonObject();
        info.addProperty("site_id", room.site);
        info.addProperty("is_live", room.is_live);
        info.add("anchor", anchor);
        info.add("rates", rates);
        info.add("rate", chosen);
        info.add("cdns", cdns);
        info.add("cdn", cdns.get(0));
        info.add("extras", room.extras.deepCopy());
        info.addProperty("has_audio", true);
        info.addProperty("has_video", true);
        return info;
    }
}
