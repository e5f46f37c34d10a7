package standin.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the live streams behind the stream addresses of the app's own backend
 * (live/{aid}/{rate}.flv) and of the sites' edge servers (standin.sites.LiveFlv), which can't be
 * had: writes a live FLV stream as time passes until the
 * client goes away. Its video is H.264 of one grey macroblock (an I_PCM picture every two seconds,
 * pictures that skip it between, 25 a second), its audio AAC-LC frames of silence (mono, 44.1
 * kHz). The last seconds are written at once, as a live CDN sends the picture group it keeps.
 */
public final class LiveStream {
    private static final int BACKLOG_MS = 3000;
    private static final int FRAME_MS = 40;
    private static final int GOP = 50;
    /** One silent raw AAC-LC frame (mono, 44.1 kHz). */
    public static final byte[] SILENCE = {0x01, 0x40, 0x20, 0x07};

    /** H.264 syntax: fixed-width fields and Exp-Golomb codes, most significant bit first. */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int cur, n;

        Bits(int nalHeader) {
            out.write(nalHeader);
        }

        Bits u(int bits, int v) {
            for (int i = bits - 1; i >= 0; i--) {
                cur = cur << 1 | (v >> i & 1);
                if (++n == 8) {
                    out.write(cur);
                    cur = n = 0;
                }
            }
            return this;
        }

        Bits ue(int v) {
            int len = 32 - Integer.numberOfLeadingZeros(v + 1);
            return u(len - 1, 0).u(len, v + 1);
        }

        Bits align() {
            while (n != 0) u(1, 0);
            return this;
        }

        /** rbsp_trailing_bits, then emulation prevention: 00 00 0x (x < 4) becomes 00 00 03 0x. */
        byte[] nal() {
            u(1, 1).align();
            ByteArrayOutputStream nal = new ByteArrayOutputStream();
            int zeros = 0;
            for (byte b : out.toByteArray()) {
                if (zeros == 2 && (b & 0xff) < 4) {
                    nal.write(3);
                    zeros = 0;
                }
                nal.write(b);
                zeros = b == 0 ? zeros + 1 : 0;
            }
            return nal.toByteArray();
        }
    }

    // Constrained baseline, level 1.0, 16x16: frame_num of 4 bits, picture order from frame_num.
    private static final byte[] SPS = new Bits(0x67).u(8, 66).u(8, 0xC0).u(8, 10).ue(0).ue(0).ue(2)
            .ue(1).u(1, 0).ue(0).ue(0).u(1, 1).u(1, 1).u(1, 0).u(1, 0).nal();
    // CAVLC, one slice group, QP 26, deblocking control present.
    private static final byte[] PPS = new Bits(0x68).ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0)
            .u(1, 0).u(2, 0).ue(0).ue(0).ue(0).u(1, 1).u(1, 0).u(1, 0).nal();

    private static byte[] idr() {
        Bits b = new Bits(0x65).ue(0).ue(7).ue(0).u(4, 0).ue(0).u(1, 0).u(1, 0).ue(0).ue(1)
                .ue(25).align();
        for (int i = 0; i < 256 + 128; i++) b.u(8, 0x80);
        return b.nal();
    }

    private static byte[] skipped(int frameNum) {
        return new Bits(0x41).ue(0).ue(5).ue(0).u(4, frameNum & 15).u(1, 0).u(1, 0).u(1, 0).ue(0)
                .ue(1).ue(1).nal();
    }

    private final OutputStream out;

    public LiveStream(OutputStream out) {
        this.out = out;
    }

    /** Writes until the client goes away or the thread is interrupted. */
    public void run() throws IOException, InterruptedException {
        byte[] idr = idr();
        out.write(new byte[] {'F', 'L', 'V', 1, 5, 0, 0, 0, 9, 0, 0, 0, 0});
        ByteArrayOutputStream config = new ByteArrayOutputStream();
        config.write(new byte[] {0x17, 0, 0, 0, 0, 1, 66, (byte) 0xC0, 10, (byte) 0xFF, (byte) 0xE1});
        config.write(SPS.length >> 8);
        config.write(SPS.length);
        config.write(SPS);
        config.write(1);
        config.write(PPS.length >> 8);
        config.write(PPS.length);
        config.write(PPS);
        tag(9, 0, config.toByteArray());
        tag(8, 0, new byte[] {(byte) 0xAF, 0, 0x12, 0x08});
        long start = System.currentTimeMillis() - BACKLOG_MS;
        int frames = 0;
        long audioFrames = 0;
        while (!Thread.currentThread().isInterrupted()) {
            long now = System.currentTimeMillis() - start;
            for (; frames * (long) FRAME_MS <= now; frames++) {
                boolean key = frames % GOP == 0;
                byte[] nal = key ? idr : skipped(frames % GOP);
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                body.write(new byte[] {(byte) (key ? 0x17 : 0x27), 1, 0, 0, 0});
                body.write(new byte[] {0, 0, (byte) (nal.length >> 8), (byte) nal.length});
                body.write(nal);
                tag(9, frames * FRAME_MS, body.toByteArray());
            }
            for (; audioFrames * 1024 * 1000 / 44100 <= now; audioFrames++) {
                byte[] body = new byte[2 + SILENCE.length];
                body[0] = (byte) 0xAF;
                body[1] = 1;
                System.arraycopy(SILENCE, 0, body, 2, SILENCE.length);
                tag(8, audioFrames * 1024 * 1000 / 44100, body);
            }
            out.flush();
            Thread.sleep(FRAME_MS / 2);
        }
    }

    /** An FLV tag (type, timestamp in ms, body) and the size of it that follows every tag. */
    private void tag(int type, long ms, byte[] body) throws IOException {
        int size = body.length;
        out.write(new byte[] {(byte) type, (byte) (size >> 16), (byte) (size >> 8), (byte) size,
                (byte) (ms >> 16), (byte) (ms >> 8), (byte) ms, (byte) (ms >> 24), 0, 0, 0});
        out.write(body);
        int total = 11 + size;
        out.write(new byte[] {(byte) (total >> 24), (byte) (total >> 16), (byte) (total >> 8), (byte) total});
    }
}
