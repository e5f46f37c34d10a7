package standin.sites;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import standin.backend.LiveStream;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the sites' stream edge servers: serves every path as the backend stand-in's live FLV
 * stream (LiveStream), written over time until the client hangs up. Listens on 127.0.0.1;
 * the sites' stream addresses redirect here, as their schedulers redirect to an edge node.
 */
public final class LiveFlv {
    private final Map<String, Integer> open = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public LiveFlv start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "live-flv");
            t.setDaemon(true);
            return t;
        });
        server.createContext("/", this::stream);
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    /** The address of the live stream of a name, such as "bili/21452505/LOW". */
    public String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name + ".flv";
    }

    /** Whether a client is taking the stream of the name now. */
    public boolean streaming(String name) {
        return open.getOrDefault(name, 0) > 0;
    }

    private void stream(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(1, path.length() - (path.endsWith(".flv") ? 4 : 0));
        ex.getResponseHeaders().set("Content-Type", "video/x-flv");
        ex.sendResponseHeaders(200, 0);
        open.merge(name, 1, Integer::sum);
        try (OutputStream out = ex.getResponseBody()) {
            new LiveStream(out).run();
        } catch (IOException | InterruptedException hungUp) {
            // the client left, or the server stops
        } finally {
            open.merge(name, -1, Integer::sum);
        }
    }
}
