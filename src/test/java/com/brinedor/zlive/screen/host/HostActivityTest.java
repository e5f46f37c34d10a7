/*
 * Starts HostActivity through launcher intents, launch actions and a room deep link against a
 * fresh backend, and checks which tagged fragment ends up shown. start builds the activity and
 * then calls settle, so backend answers reach the main thread before each check. Other tests cover
 * the drawer's history entry for an inactive user, the bottom-bar layout and the follow-split
 * setting. They also cover the server notice, which needs its own backend data plus the service
 * and network setup before launch.
 */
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
import androidx.preference.Preference;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import com.brinedor.zlive.AppStart;
import com.brinedor.zlive.R;
import com.brinedor.zlive.data.Prefs;
import com.brinedor.zlive.screen.BrowseTest;
import com.brinedor.zlive.screen.active.ActiveActivity;
import com.brinedor.zlive.screen.follow.FollowFragment;
import com.brinedor.zlive.screen.follow.single.SingleFollowFragment;
import com.brinedor.zlive.screen.web.WebActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
        // The bottom-bar setting is reset so the test that turns it on leaves it off for the
        // others.
        Prefs.INSTANCE.getShowBottomBar().set(false);
    }

    /**
     * The class name is set on the given intent itself, so actions and deep links reach
     * HostActivity. setup drives the activity to resumed, and settle runs after it.
     */
    private static HostActivity start(Intent intent) throws InterruptedException {
        intent.setClassName("com.brinedor.zlive", HostActivity.class.getName());
        HostActivity host = Robolectric.buildActivity(HostActivity.class, intent).setup().get();
        settle();
        return host;
    }

    // The calls to the backend answer on other threads, then the main thread handles them.
    private static void settle() throws InterruptedException {
        // Twenty rounds of a 50 ms sleep followed by a main-looper idle give about one second for
        // answers to arrive and be handled.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Tabs are found by tag, and the result is null when no fragment has that tag.
     */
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
        // Each action starts a fresh host. The action name is the assertion message, so a failure
        // names the action.
        for (String[] action : actions) {
            HostActivity host = start(new Intent(action[0]));
            assertTrue(action[0], tab(host, action[1]).isVisible());
        }
    }

    @Test
    public void historyFromTheDrawerOrItsLaunchActionAsksAnInactiveUserToActivate() throws Exception {
        HostActivity host = start(new Intent(Intent.ACTION_MAIN));
        Menu menu = ((NavigationView) host.findViewById(R.id.drawer_nav)).getMenu();

        // The test user was never activated, so choosing history starts ActiveActivity instead of
        // adding history-tab.
        host.onNavSelected(menu.findItem(R.id.tab_history));

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ActiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, tab(host, "history-tab"));

        host = start(new Intent("launch_history"));
        List<String> started = new ArrayList<>();
        // Every started activity is drained, because the launch may start others besides
        // ActiveActivity. The collected list is the message if none of them matches.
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

        // The bar's top meets the container's bottom, and the bar's bottom meets the drawer's
        // height, so the content fills the screen above the bar.
        assertEquals(bar.getTop(), container.getBottom());
        assertEquals(host.findViewById(R.id.drawer).getHeight(), bar.getBottom());
        assertEquals(bar.getWidth(), container.getWidth());
        assertTrue(tab(host, "home-tab").isVisible());
    }

    @Test
    public void roomLinkOpensTheRoom() throws Exception {
        HostActivity host = start(new Intent(Intent.ACTION_VIEW, Uri.parse("zlive://room?aid=douyu_288016")));
        // The room fragment can be added after settle ends, so the test waits for it.
        AppStart.await(() -> tab(host, "room") != null);

        assertNotNull(tab(host, "room"));
    }

    @Test
    public void theSplitFollowSettingSwitchesTheOpenFollowTabBothWays() throws Exception {
        HostActivity host = start(new Intent("launch_follow"));
        // Each click flips follow_page_split. After settling, the open follow tab must have been
        // replaced by the other fragment type.
        Preference split = BrowseTest.setting(host, "follow_page_split");
        split.performClick();
        settle();
        assertTrue(tab(host, "follow-tab") instanceof FollowFragment);
        split.performClick();
        settle();
        assertTrue(tab(host, "follow-tab") instanceof SingleFollowFragment);
    }

    /** The server's notice, fetched once the main thread first goes idle, shows on the first start. */
    @Test
    public void theServersNoticeShowsOnTheFirstStartAndItsActionOpensIt() throws Exception {
        // The default backend data is copied with a notice added to global_config and written
        // under target. A new backend on the default port then serves that file in place of the
        // one from startBackend.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(ZLiveBackend.DEFAULT_DATA)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonObject("global_config").add("notice", JsonParser.parseString(
                "{\"id\": 1, \"message\": \"新版本\", \"url\": \"${base}notice\", \"action\": \"查看\", \"autoDismiss\": false}"));
        File file = new File("target/notice-data.json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        backend.stop();
        // The field now holds the new backend, so stopBackend stops this one after the test.
        backend = new ZLiveBackend(ZLiveBackend.DEFAULT_PORT, file, null).start();
        // As the start: the services, the network, then the launcher.
        AppStart.bindServices();
        AppStart.onWifi();
        HostActivity host = start(new Intent(Intent.ACTION_MAIN));
        // noticeSnack is set only after the notice is fetched, so the test waits for it.
        AppStart.await(() -> notice(host) != null);

        assertTrue(notice(host).isShownOrQueued());
        // The notice's action button must open WebActivity.
        notice(host).getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads the host's noticeSnack field. A failed lookup becomes an AssertionError, so the await
     * condition can call this helper directly.
     */
    private static Snackbar notice(HostActivity host) {
        try {
            return (Snackbar) AppStart.field(host, "noticeSnack");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
