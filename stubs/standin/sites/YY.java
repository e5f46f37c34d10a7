package standin.sites;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import standin.backend.LiveStream;

/**
 * Stand-in for YY's servers: the HLS address API (interface.yy.com/hls/new/get/{id}/{id}/1200, a
 * JSONP reply whose hls names the room's live playlist; off air no hls) and the HLS server
 * (hls.yy.com: a live playlist of the last segments by the clock, and segments of silent ADTS AAC).
 */
final class YY extends Site {
    /** One silent raw AAC LC frame (44.1 kHz, mono), LiveStream's; and the frames of a segment. */
    private static final byte[] SILENT_FRAME = LiveStream.SILENCE;
    private static final int FRAMES = 86;
    private static final double SEGMENT_S = FRAMES * 1024 / 44100.0;
    private final long epoch = System.currentTimeMillis();

    YY() {
        super("yy", "yy.com");
    }

    @Override
    protected MockResponse answer(HttpUrl url, RecordedRequest request) {
        String path = url.encodedPath();
        if (path.startsWith("/hls/new/get/")) {
            SiteStandin.Room room = room(url.pathSegments().get(3));
            JsonObject out = new JsonObject();
            if (room != null && room.live) {
                out.addProperty("hls", "https://hls.yy.com/live/" + room.id + "_1200.m3u8?src=" + url.queryParameter("source"));
                out.addProperty("code", 0);
            } else {
                out.addProperty("code", 1);
                out.addProperty("message", "not live");
            }
            return text("application/javascript; charset=utf-8", url.queryParameter("callback") + "(" + out + ");");
        }
        if (!path.startsWith("/live/")) return status(404);
        String[] name = path.substring(6).split("[_./]");
        SiteStandin.Room room = room(name[0]);
        if (room == null || !room.live) return status(404);
        long last = (long) ((System.currentTimeMillis() - epoch) / 1000.0 / SEGMENT_S) + 3;
        if (path.endsWith(".m3u8")) {
            StringBuilder list = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:" + (last - 3) + "\n");
            for (long seq = last - 3; seq <= last; seq++) {
                list.append(String.format(Locale.US, "#EXTINF:%.5f,\n", SEGMENT_S)).append(room.id).append("_1200/").append(seq).append(".aac\n");
            }
            return text("application/vnd.apple.mpegurl", list.toString());
        }
        if (Long.parseLong(name[2]) > last) return status(404);
        ByteArrayOutputStream segment = new ByteArrayOutputStream();
        // ID3 PRIV tag with the segment's first timestamp (90 kHz), as packed audio segments begin
        byte[] owner = utf8("com.apple.streaming.transportStreamTimestamp\0");
        long pts = (long) (Long.parseLong(name[2]) * SEGMENT_S * 90000) & 0x1FFFFFFFFL;
        int frame = owner.length + 8;
        segment.write(new byte[] {'I', 'D', '3', 4, 0, 0, 0, 0, 0, (byte) (frame + 10), 'P', 'R', 'I', 'V', 0, 0, 0, (byte) frame, 0, 0}, 0, 20);
        segment.write(owner, 0, owner.length);
        for (int i = 7; i >= 0; i--) segment.write((int) (pts >>> (8 * i)));
        int length = 7 + SILENT_FRAME.length;
        for (int i = 0; i < FRAMES; i++) {
            // ADTS header: MPEG-4, no CRC, LC, 44.1 kHz, 1 channel, the frame's length
            segment.write(new byte[] {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) (0x40 | length >> 11),
                    (byte) (length >> 3), (byte) ((length & 7) << 5 | 0x1F), (byte) 0xFC}, 0, 7);
            segment.write(SILENT_FRAME, 0, SILENT_FRAME.length);
        }
        return new MockResponse().setHeader("Content-Type", "audio/aac").setBody(new Buffer().write(segment.toByteArray()));
    }
}
