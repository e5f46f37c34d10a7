package com.brinedor.zlive;

import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.data.Prefs;
import com.brinedor.zlive.data.pref.BasePreference;
import com.brinedor.zlive.step.Step;
import com.brinedor.zlive.step.StepManager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.media.AudioTrack;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;

import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Robolectric makes a new ZApp for each test of a JVM, but the start steps live in a static object
 * and act once. This starts the test's app as a new process would: signed out, every step run
 * again (with the backend stand-in already up).
 */
public final class AppStart {
    public static void again() throws Exception {
        endBackgroundWork();
        AuthManager.INSTANCE.setAuth(null);
        Timber.uprootAll();
        // Prefs, a static object, holds the first app's preferences file; a new process's reads this app's.
        SharedPreferences preferences = ZApp.component().preference();
        Field pref = BasePreference.class.getDeclaredField("pref");
        pref.setAccessible(true);
        for (Field f : Prefs.class.getDeclaredFields()) {
            f.setAccessible(true);
            if (f.get(null) instanceof BasePreference) pref.set(f.get(null), preferences);
        }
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
     * A new process has none of the last test's background work: its calls' retries, still timed
     * on Rx's threads, would reach this test's stand-in without a token, and the 401 would sign
     * this test's user out.
     */
    public static void endBackgroundWork() {
        Schedulers.shutdown();
        Schedulers.start();
    }

    /**
     * Android's part for the services that the manifest declares, which Robolectric's bindService
     * leaves out: each is created (its onCreate runs) and binding it hands out its binder. The main
     * thread doesn't go idle here (Robolectric's create() would idle it): on a device the launcher's
     * activity is created before the main thread first goes idle, when the config's server fetch
     * starts.
     */
    public static void bindServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ServiceInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            Class<? extends Service> type = Class.forName(info.name).asSubclass(Service.class);
            Service service = Robolectric.buildService(type).get();
            service.onCreate();
            Intent intent = new Intent(app, type);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                    intent, new ComponentName(app, info.name), service.onBind(intent));
        }
    }

    /**
     * The device's media decoders, which Robolectric lists none of: an AAC one, so that the player
     * has a renderer for a stream's sound. It gives a frame's 1024 samples of silence, what the
     * backend stand-in's streams hold. Robolectric finds a decoder by the name the player creates
     * it by.
     */
    public static void media() {
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.android.aac.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1)).build())
                .build());
        ShadowMediaCodec.addDecoder("c2.android.aac.decoder", new ShadowMediaCodec.CodecConfig(1024, 2048, (in, out) -> {
            in.position(in.limit());
            out.put(new byte[2048]);
        }));
    }

    /**
     * The device's audio output (robolectric.properties lists it): while it plays, it plays what it
     * was given at its sample rate as the clock runs. Robolectric's counts all that is written as
     * played at once, so the player's position ran ahead to the stream's live edge and the player
     * fell to buffering with its sound all taken.
     */
    @Implements(AudioTrack.class)
    public static class AudioOutput extends ShadowAudioTrack {
        @RealObject private AudioTrack track;
        private long played, read;

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            long now = SystemClock.elapsedRealtime();
            if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                played = Math.min(super.getPlaybackHeadPosition(), played + (now - read) * track.getSampleRate() / 1000);
            }
            read = now;
            return (int) played;
        }

        @Implementation
        @Override
        protected void play() {
            super.play();
            read = SystemClock.elapsedRealtime();
        }

        @Implementation
        @Override
        protected void flush() {
            super.flush();
            played = 0;
        }
    }

    /** The device is on wifi, where a room plays without asking about mobile data. */
    public static void onWifi() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo
                .newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, State.CONNECTED));
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /** The device's external storage is there and mounted, as a device's is. */
    public static void externalStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("emulated");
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

    /** As await, with the device's clock running along with the wall clock, as the player needs. */
    public static void awaitInTime(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    public static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
