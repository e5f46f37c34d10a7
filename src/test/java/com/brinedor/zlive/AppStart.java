package com.brinedor.zlive;

import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.step.Step;
import com.brinedor.zlive.step.StepManager;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaFormat;
import android.os.Looper;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

/**
 * Robolectric makes a new ZApp for each test of a JVM, but the start steps live in a static object
 * and act once. This starts the test's app as a new process would: signed out, every step run
 * again (with the backend stand-in already up).
 */
public final class AppStart {
    public static void again() throws Exception {
        AuthManager.INSTANCE.setAuth(null);
        Field steps = StepManager.class.getDeclaredField("STEPS");
        steps.setAccessible(true);
        Method executed = Step.class.getDeclaredMethod("setExecuted", boolean.class);
        executed.setAccessible(true);
        for (Object step : (Object[]) steps.get(null)) {
            executed.invoke(step, false);
        }
        StepManager.INSTANCE.execute();
    }

    /**
     * The device's AAC decoder, which the stand-ins' live streams carry: Robolectric's codec that
     * hands its input on as output, so the player takes and renders the stream.
     */
    public static void aacDecoder() {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("device.aac.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format).setIsEncoder(false).build()).build());
        ShadowMediaCodec.addDecoder("device.aac.decoder", new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
    }

    /** The calls to the backend answer on other threads, then the main thread handles them. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        await(200, done);
    }

    public static void await(int times, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < times && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
