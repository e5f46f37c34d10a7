package standin.sites;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the sites' stream edge servers: serves every path as a live FLV stream (an AAC audio
 * track of silent frames) written over time, with growing timestamps, until the client hangs up.
 * Like a CDN it first sends a few seconds at once, then keeps to the clock. Listens on 127.0.0.1;
 * the sites' stream addresses redirect here, as their schedulers redirect to an edge node.
 */
public final class LiveFlv {
    /** AudioSpecificConfig of AAC LC, 44.1 kHz, stereo; and one silent raw frame of it. */
    private static final byte[] AAC_CONFIG = {0x12, 0x10};
    private static final byte[] SILENT_FRAME = {0x21, 0x00, 0x49, (byte) 0x90, 0x02, 0x19, 0x00, 0x23, (byte) 0x80};
    private static final double FRAME_MS = 1024 * 1000.0 / 44100;
    private static final int BURST_MS = 5000;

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
            out.write(new byte[] {'F', 'L', 'V', 1, 0x04, 0, 0, 0, 9, 0, 0, 0, 0});
            out.write(tag(0, 0, AAC_CONFIG));
            long start = System.currentTimeMillis();
            for (long frame = 0; ; frame++) {
                int ts = (int) (frame * FRAME_MS);
                long wait = start + ts - BURST_MS - System.currentTimeMillis();
                if (wait > 0) {
                    out.flush();
                    Thread.sleep(wait);
                }
                out.write(tag(ts, 1, SILENT_FRAME));
            }
        } catch (IOException | InterruptedException hungUp) {
            // the client left, or the server stops
        } finally {
            open.merge(name, -1, Integer::sum);
        }
    }

    /** An FLV audio tag (AAC, packet type 0 config or 1 raw) and the size of it that follows. */
    private static byte[] tag(int ts, int aacType, byte[] data) {
        int size = data.length + 2;
        byte[] tag = new byte[11 + size + 4];
        tag[0] = 8;
        put24(tag, 1, size);
        put24(tag, 4, ts & 0xFFFFFF);
        tag[7] = (byte) (ts >>> 24);
        tag[11] = (byte) 0xAF;
        tag[12] = (byte) aacType;
        System.arraycopy(data, 0, tag, 13, data.length);
        int prev = 11 + size;
        for (int i = 0; i < 4; i++) tag[tag.length - 1 - i] = (byte) (prev >>> (8 * i));
        return tag;
    }

    private static void put24(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 16);
        b[at + 1] = (byte) (v >>> 8);
        b[at + 2] = (byte) v;
    }
}
