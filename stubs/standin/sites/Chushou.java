package standin.sites;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for chushou's servers: the room page (chushou.tv/room/{id}, whose #videoBlock names the
 * stream while the room is on air), the stream CDN (flv.chushou.tv) and the chat API
 * (chat.chushou.tv/chat/get.htm), which a client polls with the breakpoint of its previous poll and
 * which answers the messages made since then, some wrapped as <![JSON[...]]> with a colour.
 */
final class Chushou extends Site {
    Chushou() {
        super("chushou", "chushou.tv");
    }

    @Override
    protected MockResponse answer(HttpUrl url, RecordedRequest request) {
        String path = url.encodedPath();
        if (path.startsWith("/room/")) {
            SiteStandin.Room room = room(path.substring(6).replace(".htm", ""));
            if (room == null) return status(404);
            String player = room.live
                    ? "<video id=\"videoBlock\" src=\"https://flv.chushou.tv/live/" + room.id + ".flv?t="
                    + Long.toHexString(System.currentTimeMillis() / 1000) + "\" autoplay></video>"
                    : "<div class=\"offline\">主播正在休息</div>";
            return text("text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>" + room.title + "</title></head><body>"
                    + "<h1>" + room.nick + "</h1>" + player + "</body></html>");
        }
        if (path.startsWith("/live/")) return stream(room(path.substring(6, path.length() - 4)), "HIGH");
        if (path.equals("/chat/get.htm")) {
            SiteStandin.Room room = room(url.queryParameter("roomId"));
            JsonObject out = new JsonObject();
            if (room == null) {
                out.addProperty("code", 1003);
                return json(out);
            }
            long now = System.currentTimeMillis();
            String point = url.queryParameter("breakpoint");
            long last = point == null ? 0 : Long.parseLong(point, 36);
            // One message for every 400 ms since the previous poll (two on the first), at most eight.
            long n = last == 0 ? 2 : Math.min(8, Math.max(0, (now - last) / 400));
            JsonArray items = new JsonArray();
            for (long i = 0; i < n; i++) {
                SiteStandin.Chat chat = standin.chat(room);
                boolean wrapped = chat.count % 2 == 0;
                JsonObject user = new JsonObject();
                user.addProperty("uid", String.valueOf(chat.uid));
                user.addProperty("nickname", wrapped ? wrap(chat.nick, "ed460d") : chat.nick);
                JsonObject item = new JsonObject();
                item.addProperty("type", 1);
                item.addProperty("content", wrapped ? wrap(chat.text, "0094db") : chat.text);
                item.add("user", user);
                item.addProperty("id", room.id + "-" + chat.count);
                items.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            data.addProperty("interval", 1000);
            data.addProperty("breakpoint", Long.toString(last == 0 || n > 0 ? now : last, 36));
            out.addProperty("code", 0);
            out.add("data", data);
            return json(out);
        }
        return status(404);
    }

    private static String wrap(String text, String color) {
        JsonObject o = new JsonObject();
        o.addProperty("content", text);
        o.addProperty("fontColor", color);
        return "<![JSON[" + o + "]]>";
    }
}
