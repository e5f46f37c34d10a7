package com.brinedor.zlive;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.ZLiveBackend;
import standin.renderer.Renderer;
import standin.sites.SiteStandin;

/**
 * The start (README): does the host's part and no more. It starts the stand-ins from stubs/ (the
 * backend, the sites, whose proxies and certificate the JVM's settings name as a device's would,
 * and the DLNA renderer) before Robolectric creates ZApp from the manifest, does Android's part in
 * binding the manifest's services (AppStart.bindServices), lists the device's decoder
 * (AppStart.media), puts the device on wifi, mounts its external storage and starts the manifest's
 * launcher activity with the intent given on the command line (-Dstart.action, -Dstart.data,
 * -Dstart.extras=k=v,...),
 * as `am start` would, then prints the window's views and saves a PNG of the window to
 * target/start.png. Not a test: surefire runs it only when asked for (-Dtest=StartHost).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHost {
    private static ZLiveBackend backend;
    private static SiteStandin sites;
    private static Renderer renderer;

    /** The stand-ins are up before Robolectric creates ZApp, as a device's network is before an app starts. */
    @BeforeClass
    public static void standIns() throws Exception {
        backend = new ZLiveBackend().start();
        SiteStandin.trust();
        // The DLNA renderer stand-in, where the cast dialog's search is pointed, as a device's settings would.
        renderer = new Renderer().start();
        System.setProperty("cling.search.address", renderer.searchAddress());
    }

    @AfterClass
    public static void stopStandIns() {
        backend.stop();
        if (sites != null) sites.stop();
        renderer.stop();
    }

    @Test
    public void start() throws Exception {
        // The sites' TLS stand-in starts once Robolectric has set up the device's security providers.
        sites = new SiteStandin().start();
        AppStart.bindServices();
        AppStart.media();
        AppStart.onWifi();
        AppStart.externalStorage();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        String action = System.getProperty("start.action", "");
        if (!action.isEmpty()) intent.setAction(action);
        String data = System.getProperty("start.data", "");
        if (!data.isEmpty()) intent.setData(Uri.parse(data));
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq > 0) intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
        }
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        ActivityController<?> controller =
                Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), intent).setup();
        // Let the background calls to the stand-in answer and the main thread handle them, the
        // device's clock running along with the wall clock.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View decor = controller.get().getWindow().getDecorView();
        print(decor, 0);
        save(decor, new File(System.getProperty("start.png", "target/start.png")));
    }

    private static void print(View view, int depth) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) line.append("  ");
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        line.append(view.isShown() ? " shown" : " hidden");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
        }
    }

    private static void save(View view, File file) throws Exception {
        if (view.getWidth() == 0 || view.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
