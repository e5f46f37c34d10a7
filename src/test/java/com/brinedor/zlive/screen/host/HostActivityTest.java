package com.brinedor.zlive.screen.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import com.brinedor.zlive.AppStart;
import com.brinedor.zlive.R;
import com.brinedor.zlive.data.Prefs;
import com.brinedor.zlive.screen.active.ActiveActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.ZLiveBackend;

/** The host: the launcher opens it on a tab, its launch actions, drawer and deep link. */
@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {
    private ZLiveBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new ZLiveBackend().start();
        AppStart.again();
    }

    @After
    public void stopBackend() {
        backend.stop();
        Prefs.INSTANCE.getShowBottomBar().set(false);
    }

    private static HostActivity start(Intent intent) throws InterruptedException {
        intent.setClassName("com.brinedor.zlive", HostActivity.class.getName());
        HostActivity host = Robolectric.buildActivity(HostActivity.class, intent).setup().get();
        settle();
        return host;
    }

    // The calls to the backend answer on other threads, then the main thread handles them.
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Fragment tab(HostActivity host, String tag) {
        return host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void launcherOpensHomeWithTheTabsInTheDrawer() throws Exception {
        HostActivity host = start(new Intent(Intent.ACTION_MAIN));

        assertTrue(tab(host, "home-tab").isVisible());
        Menu menu = ((NavigationView) host.findViewById(R.id.drawer_nav)).getMenu();
        for (int id : new int[] {R.id.tab_home, R.id.tab_channels, R.id.tab_sites, R.id.tab_follow,
                R.id.tab_history}) {
            assertNotNull(menu.findItem(id));
        }
    }

    @Test
    public void launchActionsOpenTheirTab() throws Exception {
        String[][] actions = {{"launch_channels", "channels-tab"}, {"launch_sites", "sites-tab"},
                {"launch_follow", "follow-tab"}, {"launch_home", "home-tab"}};
        for (String[] action : actions) {
            HostActivity host = start(new Intent(action[0]));
            assertTrue(action[0], tab(host, action[1]).isVisible());
        }
    }

    @Test
    public void historyFromTheDrawerOrItsLaunchActionAsksAnInactiveUserToActivate() throws Exception {
        HostActivity host = start(new Intent(Intent.ACTION_MAIN));
        Menu menu = ((NavigationView) host.findViewById(R.id.drawer_nav)).getMenu();

        host.onNavSelected(menu.findItem(R.id.tab_history));

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ActiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, tab(host, "history-tab"));

        host = start(new Intent("launch_history"));
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(host).getNextStartedActivity()) != null; ) started.add(i.getComponent().getClassName());
        assertTrue(started.toString(), started.contains(ActiveActivity.class.getName()));
        assertEquals(null, tab(host, "history-tab"));
        assertTrue(tab(host, "home-tab").isVisible());
    }

    @Test
    public void theBottomBarSitsBelowTheContentThatFillsTheScreen() throws Exception {
        Prefs.INSTANCE.getShowBottomBar().set(true);
        HostActivity host = start(new Intent(Intent.ACTION_MAIN));
        View container = host.findViewById(R.id.container), bar = host.findViewById(R.id.bottom_bar);

        assertEquals(bar.getTop(), container.getBottom());
        assertEquals(host.findViewById(R.id.drawer).getHeight(), bar.getBottom());
        assertEquals(bar.getWidth(), container.getWidth());
        assertTrue(tab(host, "home-tab").isVisible());
    }

    @Test
    public void roomLinkOpensTheRoom() throws Exception {
        HostActivity host = start(new Intent(Intent.ACTION_VIEW, Uri.parse("zlive://room?aid=douyu_288016")));
        AppStart.await(() -> tab(host, "room") != null);

        assertNotNull(tab(host, "room"));
    }
}
