package com.brinedor.zlive.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Menu;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brinedor.zlive.AppStart;
import com.brinedor.zlive.R;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.colorful.Colorful;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.data.AnchorRepository;
import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.data.ChannelRepository;
import com.brinedor.zlive.data.Prefs;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.usecase.AddBlockedChannel;
import com.brinedor.zlive.data.usecase.AddBlockedRoom;
import com.brinedor.zlive.data.usecase.FollowAnchor;
import com.brinedor.zlive.data.usecase.UnFollowAnchor;
import com.brinedor.zlive.data.usecase.WatchRoom;
import com.brinedor.zlive.screen.active.ActiveActivity;
import com.brinedor.zlive.screen.blocked.site.BlockedSite;
import com.brinedor.zlive.screen.search.SearchFragment;
import com.brinedor.zlive.screen.search.SearchHistoryAnko;
import com.brinedor.zlive.widget.AnkoBottomSheetDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.brinedor.zlive.screen.theme.ThemeFragment;
import com.google.android.material.navigation.NavigationView;

import com.brinedor.zlive.data.db.CustomChannel;
import com.brinedor.zlive.event.AnchorEvent;
import com.brinedor.zlive.event.RxBus;
import com.brinedor.zlive.data.model.Channel;
import com.brinedor.zlive.data.model.Feed;
import com.brinedor.zlive.data.model.OnlineRoom;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.screen.home.HomeFragment;
import com.brinedor.zlive.screen.home.HomePresenter;
import com.brinedor.zlive.screen.host.HostActivity;
import com.brinedor.zlive.screen.list.MvpListFragment;
import com.brinedor.zlive.screen.rooms.RoomsFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.backend.ZLiveBackend;

/**
 * Browsing through the host: home, channels and sites with their rooms, search, follow, history,
 * blocked lists, settings and themes, with the activation gates on them.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private static ZLiveBackend backend;

    // Up before the app starts, as the app's startup loads the sites from it.
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new ZLiveBackend().start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Every host built by start is kept here until signOut destroys it. A test that builds two
     * hosts has both of them cleaned up.
     */
    private static final List<ActivityController<HostActivity>> controllers = new ArrayList<>();

    @After
    public void signOut() {
        controllers.forEach(ActivityController::destroy);
        controllers.clear();
        AuthManager.INSTANCE.clearAuth();
        // Both theme prefs go back to daytime white, the state the theme test expects to start
        // from.
        Prefs.INSTANCE.isNightTheme().set(false);
        Prefs.INSTANCE.getDayTheme().set("white");
    }

    static HostActivity start(String action) throws InterruptedException {
        // The explicit class name sends the action to HostActivity. The action picks the opening
        // tab, so "launch_channels" opens channels-tab and "launch_sites" opens sites-tab.
        Intent intent = new Intent(action).setClassName("com.brinedor.zlive", HostActivity.class.getName());
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class, intent).setup();
        controllers.add(controller);
        HostActivity host = controller.get();
        settle();
        return host;
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static List<?> items(Fragment f) {
        // Throws ClassCastException for a fragment that is not an MvpListFragment.
        return ((MvpListFragment<?, ?, ?>) f).getItems();
    }

    static Fragment top(HostActivity host) {
        List<Fragment> all = host.getSupportFragmentManager().getFragments();
        // Only ZFragments count. The last one left is the one the host opened most recently, and
        // an empty list throws.
        all.removeIf(f -> !(f instanceof ZFragment));
        return all.get(all.size() - 1);
    }

    static Object click(Fragment list, Class<?> type) throws InterruptedException {
        // Waits until an item of the type is listed, then clicks the first such position.
        AppStart.await(() -> items(list).stream().anyMatch(type::isInstance));
        List<?> items = items(list);
        int i = 0;
        while (!type.isInstance(items.get(i))) i++;
        RecyclerView rv = ((MvpListFragment<?, ?, ?>) list).getRecyclerView();
        // The list is measured and laid out at 1080 by 5000 by hand, so a view holder is bound for
        // the found position before its itemView is clicked.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        return items.get(i);
    }

    static List<Room> rooms(Fragment f) {
        List<Room> rooms = new ArrayList<>();
        // Room items are kept as they are, OnlineRoom items give their room, and anything else,
        // such as a feed, is skipped.
        for (Object o : items(f)) {
            if (o instanceof Room) rooms.add((Room) o);
            if (o instanceof OnlineRoom) rooms.add(((OnlineRoom) o).getRoom());
        }
        return rooms;
    }

    /** Signs a new user in, activated through the stand-in's hook when active. */
    static void signIn(boolean active) throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("nick", "n");
        form.put("email", System.nanoTime() + "@b.cn");
        form.put("password", "secret1");
        // register gets its own copy of the form, so removing nick for login changes only the map
        // that login receives.
        AuthManager.INSTANCE.register(new HashMap<>(form)).blockingFirst();
        // The mark is made before login, so the user loaded by login is already active.
        if (active) backend.markActive(AuthManager.INSTANCE.user().getId(), 30);
        form.remove("nick");
        AuthManager.INSTANCE.login(form).blockingFirst();
    }

    static String started(HostActivity host) {
        Intent next = shadowOf(host).getNextStartedActivity();
        // Takes the next started activity off the shadow's queue. It returns null when the host
        // started nothing.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeShowsChannelTabsAndTheRecommendRooms() throws Exception {
        HostActivity host = start(Intent.ACTION_MAIN);
        HomeFragment home = (HomeFragment) host.getSupportFragmentManager().findFragmentByTag("home-tab");

        // More than one tab, and the primary tab, the recommend list, has rooms.
        assertTrue(home.pagerAdapter.getCount() > 1);
        assertFalse(rooms(home.pagerAdapter.getPrimary()).isEmpty());
        // The channels kept from the top channels come back in the server's order.
        assertEquals(ZApp.Companion.component().api().topChannels().blockingFirst().get(0).getName(),
                home.pagerAdapter.get(0).getName());

        // A feed's image shows, cropped to its view with its corners rounded, so a corner stays clear.
        Fragment recommend = home.pagerAdapter.getPrimary();
        int feed = 0;
        while (!(items(recommend).get(feed) instanceof Feed)) feed++;
        RecyclerView rv = ((MvpListFragment<?, ?, ?>) recommend).getRecyclerView();
        rv.scrollToPosition(feed);
        settle();
        ImageView image = rv.findViewHolderForAdapterPosition(feed).itemView.findViewById(R.id.image);
        AppStart.awaitInTime(() -> image.getDrawable() instanceof BitmapDrawable);
        // Pixel (0, 0) is the image's top-left corner, and its alpha of 0 shows the rounded corner
        // was cut away and not painted.
        assertEquals(0, Color.alpha(((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0)));
    }

    @Test
    public void myChannelOfAllSitesAndMySiteMoveFirstAndAreDeletedAndRestoredFromHome() throws Exception {
        ChannelRepository db = ZApp.Companion.component().channelDB();
        // A channel of all sites is stored with only a name, and a site is stored with only a site
        // id.
        CustomChannel channel = db.add("星秀", null).blockingFirst();
        CustomChannel site = db.add(null, "huya").blockingFirst();
        HostActivity host = start(Intent.ACTION_MAIN);
        HomePresenter presenter = ((HomeFragment) host.getSupportFragmentManager().findFragmentByTag("home-tab")).getPresenter();

        presenter.moveChannelToFirst(channel);
        settle();
        // After the move, the stored order is the channel then the site.
        assertEquals(Arrays.asList(channel, site), db.loadAll().blockingFirst());
        presenter.removeChannel(site);
        settle();
        assertEquals(Arrays.asList(channel), db.loadAll().blockingFirst());
        // Reverting puts the removed site back in its place after the channel, not at the end of
        // some other order.
        presenter.revertChannel(site);
        settle();
        assertEquals(Arrays.asList(channel, site), db.loadAll().blockingFirst());
    }

    @Test
    public void channelsAndSitesOpenTheirRooms() throws Exception {
        HostActivity host = start("launch_channels");
        Fragment channels = host.getSupportFragmentManager().findFragmentByTag("channels-tab");
        Channel channel = (Channel) click(channels, Channel.class);
        settle();
        Fragment rooms = top(host);
        assertTrue(rooms instanceof RoomsFragment);
        assertFalse(rooms(rooms).isEmpty());
        // Every room opened from a channel belongs to that channel by name. The sites half checks
        // each room's site against the clicked site's id.
        for (Room room : rooms(rooms)) assertEquals(channel.getName(), room.getChannel());

        host = start("launch_sites");
        Site site = (Site) click(host.getSupportFragmentManager().findFragmentByTag("sites-tab"), Site.class);
        settle();
        assertFalse(rooms(top(host)).isEmpty());
        for (Room room : rooms(top(host))) assertEquals(site.getId(), room.getSite());
    }

    /** Presses the rooms' + and returns the toast that answers it. */
    private static String plus(Fragment rooms) throws InterruptedException {
        // The count taken before the press lets the wait end only on a new toast, not on one shown
        // by an earlier press.
        int shown = ShadowToast.shownToastCount();
        ((RoomsFragment) rooms).getSupportToolbar().getMenu().performIdentifierAction(R.id.action_add_favorite_channel, 0);
        AppStart.await(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void thePlusOfTheRoomsAddsAChannelOfAllSitesOrASiteToMyChannelsOnce() throws Exception {
        HostActivity host = start("launch_channels");
        Channel channel = (Channel) click(host.getSupportFragmentManager().findFragmentByTag("channels-tab"), Channel.class);
        settle();
        Fragment channelRooms = top(host);
        // The first press on each rooms screen adds its entry. The second press on the same screen
        // is refused with error_channel_exists.
        assertEquals(host.getString(R.string.add_favorite_channel_success), plus(channelRooms));

        host = start("launch_sites");
        Site site = (Site) click(host.getSupportFragmentManager().findFragmentByTag("sites-tab"), Site.class);
        settle();
        Fragment siteRooms = top(host);
        assertEquals(host.getString(R.string.add_favorite_channel_success), plus(siteRooms));

        // The same entries again: each is there already, and nothing is added.
        assertEquals(host.getString(R.string.error_channel_exists), plus(siteRooms));
        assertEquals(host.getString(R.string.error_channel_exists), plus(channelRooms));
        // Only the two first presses stored anything. Ids 1 and 2 follow the order of adding, and
        // loadAll lists the site, added later, first.
        assertEquals(Arrays.asList(new CustomChannel(2, null, site.getId()), new CustomChannel(1, channel.getName(), null)),
                ZApp.Companion.component().channelDB().loadAll().blockingFirst());
    }

    @Test
    public void searchListsMatchingRoomsAndKeepsTheQuery() throws Exception {
        HostActivity host = start(Intent.ACTION_MAIN);
        host.pushFragment(new SearchFragment());
        settle();
        SearchFragment search = (SearchFragment) top(host);
        // The query is submitted as if typed, and every room found must have it in its title.
        search.onQueryTextSubmit("吃鸡");
        settle();

        assertFalse(rooms(search).isEmpty());
        for (Room room : rooms(search)) assertTrue(room.getTitle().contains("吃鸡"));
        search.showHistorys();
        settle();
        // showHistorys opens a bottom sheet, and its first keyword view must hold the query just
        // submitted.
        AnkoBottomSheetDialog<?, ?> sheet = (AnkoBottomSheetDialog<?, ?>) ShadowDialog.getLatestDialog();
        assertEquals("吃鸡", ((TextView) ((SearchHistoryAnko) sheet.getAnko()).keywords.getChildAt(0)).getText().toString());
    }

    @Test
    public void anInactiveUserFollowsInTheLocalListOnlyWhichShowsEachFollowAndUnfollow() throws Exception {
        ZLiveApi api = ZApp.Companion.component().api();
        AnchorRepository db = ZApp.Companion.component().anchorDB();
        // No one is signed in, so this follow goes into the local anchor list only.
        Room room = api.fetchRoom("douyu_288016").blockingFirst();
        new FollowAnchor(api, room, db).execute().blockingFirst();

        HostActivity host = start("launch_follow");
        Fragment follow = host.getSupportFragmentManager().findFragmentByTag("follow-tab");
        assertEquals(room.getUniqueUid(), rooms(follow).get(0).getUniqueUid());

        // as the room's follow button does: the use case, then the event
        for (int i = 0; i < 3; i++) {
            // Round by round: i = 0 unfollows and expects 0 rooms, i = 1 follows and expects 1,
            // and i = 2 unfollows and expects 0 again.
            boolean followed = i % 2 == 1;
            (followed ? new FollowAnchor(api, room, db) : new UnFollowAnchor(api, room, db)).execute().blockingFirst();
            // The list only reloads on the event, so each use case is followed by its event. The
            // wait then blocks until the list's emptiness matches.
            RxBus.INSTANCE.post(followed ? AnchorEvent.Follow : AnchorEvent.UnFollow);
            AppStart.await(() -> rooms(follow).isEmpty() != followed);
            assertEquals(followed ? 1 : 0, rooms(follow).size());
        }
    }

    @Test
    public void historyListsWatchedRoomsForAnActiveUser() throws Exception {
        signIn(true);
        new WatchRoom("huya_880201").execute().blockingFirst();
        HostActivity host = start(Intent.ACTION_MAIN);
        Menu menu = ((NavigationView) host.findViewById(R.id.drawer_nav)).getMenu();
        // The history tab is opened through the drawer's handler, as a tap on that menu item
        // would.
        host.onNavSelected(menu.findItem(R.id.tab_history));
        settle();

        Fragment history = host.getSupportFragmentManager().findFragmentByTag("history-tab");
        assertEquals("huya_880201", rooms(history).get(0).getUniqueUid());
    }

    /** Opens the settings screen and finds a preference on it. */
    public static Preference setting(HostActivity host, String key) throws Exception {
        // The settings screen is the top fragment, and its preferences live in a child fragment
        // tagged main-setting. findPreference returns null for an unknown key.
        host.navToSetting();
        settle();
        Fragment main = top(host).getChildFragmentManager().findFragmentByTag("main-setting");
        return ((PreferenceFragmentCompat) main).findPreference(key);
    }

    @Test
    public void blockedListsOpenFromSettingsForAnActiveUserOnly() throws Exception {
        HostActivity host = start(Intent.ACTION_MAIN);
        setting(host, "blocked_anchors").performClick();
        // While signed out, the blocked list is gated: the click starts ActiveActivity instead of
        // opening the list.
        assertEquals(ActiveActivity.class.getName(), started(host));

        signIn(true);
        new AddBlockedRoom("huya_880201").execute().blockingFirst();
        new AddBlockedChannel("星秀").execute().blockingFirst();
        ZApp.Companion.component().sites().load(); // the startup steps ran for the first test only
        host = start(Intent.ACTION_MAIN);
        setting(host, "blocked_anchors").performClick();
        settle();
        // After an active sign-in, a new host opens the blocked rooms with the room blocked above
        // in first place.
        assertEquals("huya_880201", rooms(top(host)).get(0).getUniqueUid());
        setting(host, "blocked_channels").performClick();
        settle();
        assertTrue(items(top(host)).stream().anyMatch(o -> o instanceof Channel && ((Channel) o).getName().equals("星秀")));
        setting(host, "blocked_sites").performClick();
        settle();
        // Counts the BlockedSite entries only, skipping any other items the list holds.
        assertEquals(11, items(top(host)).stream().filter(o -> o instanceof BlockedSite).count());
    }

    @Test
    public void themesAndNightAreForActiveUsers() throws Exception {
        HostActivity host = start(Intent.ACTION_MAIN);
        Menu menu = ((NavigationView) host.findViewById(R.id.drawer_nav)).getMenu();
        host.onNavSelected(menu.findItem(R.id.nav_switch_theme));
        settle();
        Colorful blue = ColorfulKt.getColorfulManager().getColorfuls().get("blue");
        ((ThemeFragment) top(host)).onSelectDayTheme(blue);
        // A day theme chosen by an inactive user starts ActiveActivity. The switch below is gated
        // the same way, and the theme stays white after both.
        assertEquals(ActiveActivity.class.getName(), started(host));
        ((CompoundButton) menu.findItem(R.id.nav_switch_theme).getActionView()).setChecked(true);
        assertEquals(ActiveActivity.class.getName(), started(host));
        assertEquals("white", ColorfulKt.getColorful().getName());

        // The same host is used after signing in, so the menu and theme fragment found above are
        // still the ones acted on.
        signIn(true);
        ((ThemeFragment) top(host)).onSelectDayTheme(blue);
        settle();
        assertEquals(blue, ColorfulKt.getColorful());
        ((CompoundButton) menu.findItem(R.id.nav_switch_theme).getActionView()).setChecked(true);
        settle();
        // With an active user, the switch applies night at once, and the current theme reports
        // isNight.
        assertTrue(ColorfulKt.getColorful().isNight());
    }
}
