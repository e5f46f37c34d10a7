package standin.sites;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for NetEase CC's servers: the play address API (vapi.cc.163.com/video_play_url/{id},
 * whose t is the client's time in hex; answers the address of the asked rate, vbrname, or of high,
 * with the list of rates; off air "no live") and the stream CDN (cdn-flv.cc.163.com, signed
 * addresses).
 */
final class CC extends Site {
    /** vbrname and the rate's name. */
    private static final String[][] RATES = {{"standard", "LOW"}, {"high", "HIGH"}, {"ultra", "SUPER"}};
    private static final String SECRET = UUID.randomUUID().toString();

    CC() {
        super("cc", "cc.163.com");
    }

    @Override
    protected MockResponse answer(HttpUrl url, RecordedRequest request) {
        String path = url.encodedPath();
        if (path.startsWith("/video_play_url/")) {
            SiteStandin.Room room = room(path.substring(16));
            String t = url.queryParameter("t");
            JsonObject out = new JsonObject();
            if (t == null || Math.abs(Long.parseLong(t, 16) - System.currentTimeMillis() / 1000) > 300) {
                out.addProperty("code", "bad t");
                return json(out).setResponseCode(403);
            }
            if (room == null || !room.live) {
                out.addProperty("code", "Gone");
                out.addProperty("msg", "no live");
                return json(out);
            }
            String vbr = url.queryParameter("vbrname");
            String[] rate = RATES[1];
            for (String[] r : RATES) if (r[0].equals(vbr)) rate = r;
            JsonArray list = new JsonArray();
            for (String[] r : RATES) list.add(r[0]);
            String name = room.id + "_" + rate[0];
            out.addProperty("videourl", "https://cdn-flv.cc.163.com/live/" + name + ".flv?t=" + t + "&sign=" + Forms.md5(SECRET + name + t));
            out.addProperty("vbrname_sel", rate[0]);
            out.add("vbrname_list", list);
            return json(out);
        }
        if (path.startsWith("/live/")) {
            // {room}_{vbrname}.flv?t=&sign=
            String name = path.substring(6, path.length() - 4);
            if (!Forms.md5(SECRET + name + url.queryParameter("t")).equals(url.queryParameter("sign"))) return status(403);
            String[] parts = name.split("_");
            for (String[] r : RATES) if (r[0].equals(parts[1])) return stream(room(parts[0]), r[1]);
        }
        return status(404);
    }
}
