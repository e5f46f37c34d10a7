package standin.sites;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ScheduledFuture;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One site's servers in the sites' stand-in (SiteStandin): the domains whose hosts it answers and
 * its answers, computed from the request and the stand-in's rooms. A new site is a subclass and a
 * line in SiteStandin's list.
 */
public abstract class Site {
    /** The site's id in the catalogue. */
    final String id;
    /** A domain d answers d and every host under it. */
    final String[] domains;
    protected SiteStandin standin;

    protected Site(String id, String... domains) {
        this.id = id;
        this.domains = domains;
    }

    /**
     * The answer to a request for one of the site's hosts, over HTTPS through the tunnel or plain
     * HTTP through the proxy; url is the full address asked for.
     */
    protected abstract MockResponse answer(HttpUrl url, RecordedRequest request) throws Exception;

    /** Starts what the site serves outside the proxies, such as a danmu socket. */
    protected void start() throws IOException {
    }

    protected void stop() {
    }

    boolean serves(String host) {
        for (String d : domains) {
            if (host.equals(d) || host.endsWith("." + d)) return true;
        }
        return false;
    }

    /** A room of this site in the catalogue, or null. */
    protected SiteStandin.Room room(String roomId) {
        return standin.room(id, roomId);
    }

    protected static MockResponse json(JsonElement body) {
        return text("application/json; charset=utf-8", body.toString());
    }

    protected static MockResponse text(String type, String body) {
        return new MockResponse().setHeader("Content-Type", type).setBody(body);
    }

    protected static MockResponse status(int code) {
        return new MockResponse().setResponseCode(code).setBody("");
    }

    /** The live stream of a room at a rate: a redirect to the edge server, or 404 off air. */
    protected MockResponse stream(SiteStandin.Room room, String rate) {
        if (room == null || !room.live) return status(404);
        return status(302).setHeader("Location", standin.flv.url(id + "/" + room.id + "/" + rate));
    }

    /** A client's danmu socket, whose ticker sends the room's messages until the socket ends. */
    protected abstract static class DanmuSocket extends WebSocketListener {
        protected ScheduledFuture<?> ticker;

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            if (ticker != null) ticker.cancel(false);
            socket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            if (ticker != null) ticker.cancel(false);
        }
    }

    protected static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
