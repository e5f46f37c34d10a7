package com.brinedor.zlive.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.brinedor.zlive.ActivityLifecycleManager;
import com.brinedor.zlive.AppStart;
import com.brinedor.zlive.R;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.model.Channel;
import com.brinedor.zlive.data.model.ErrorMessage;
import com.brinedor.zlive.data.model.PayInfo;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.data.usecase.AddBlockedRoom;
import com.brinedor.zlive.data.usecase.CheckFollow;
import com.brinedor.zlive.data.usecase.FetchChannels;
import com.brinedor.zlive.data.usecase.FetchRooms;
import com.brinedor.zlive.data.usecase.FetchSites;
import com.brinedor.zlive.data.usecase.FollowAnchor;
import com.brinedor.zlive.data.usecase.ListHistoryRoom;
import com.brinedor.zlive.data.usecase.MakeOrder;
import com.brinedor.zlive.data.usecase.SearchRoom;
import com.brinedor.zlive.data.usecase.WatchRoom;
import com.brinedor.zlive.screen.auth.AuthActivity;
import com.brinedor.zlive.screen.host.HostActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retrofit2.HttpException;
import standin.backend.ZLiveBackend;

/** The program's own ZLiveApi, usecases and AuthManager, as the app's Dagger graph builds them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ZLiveApiTest {
    private ZLiveBackend backend;
    private ZLiveApi api;

    @Before
    public void start() throws Exception {
        AppStart.endBackgroundWork();
        backend = new ZLiveBackend().start();
        api = ZApp.component().api();
        // Clearing auth here makes the guest the default. The order test relies on this when it
        // checks isGuest without signing in.
        AuthManager.INSTANCE.clearAuth();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Twenty rounds of a 50 ms sleep and a main-looper idle give about a second of wall time.
     * Replies from io threads can post back during the sleeps, and idle runs what is due on the
     * main thread without moving its clock forward.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Map<String, String> form(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    private static void register(String email) {
        // blockingFirst waits for the sign-up's first answer, so by the time this returns the
        // caller can read token() and user().
        AuthManager.INSTANCE.register(form("nick", "n", "email", email, "password", "secret1")).blockingFirst();
    }

    @Test
    public void catalogueAsTheScreensAskForIt() {
        Site douyu = new FetchSites(api).refresh().blockingFirst().getItems().get(0);
        List<Channel> channels = new FetchChannels(api, douyu).refresh().blockingFirst().getItems();
        assertFalse(channels.isEmpty());
        for (Channel c : channels) assertEquals(douyu.getId(), c.getSiteId());

        String channel = channels.get(0).getName();
        List<Room> rooms = new FetchRooms(api, channel, douyu.getId()).refresh().blockingFirst().getItems();
        assertFalse(rooms.isEmpty());
        // Site and channel are joined into one "site/channel" string, so a mismatch in either
        // shows both values in the failure message.
        for (Room r : rooms) assertEquals(douyu.getId() + "/" + channel, r.getSite() + "/" + r.getChannel());

        SearchRoom search = new SearchRoom(api);
        // Searching by the first room's nick must return that same room first, compared by unique
        // uid.
        search.setQuery(rooms.get(0).getNick());
        assertEquals(rooms.get(0).getUniqueUid(), search.refresh().blockingFirst().getItems().get(0).getUniqueUid());
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgainOnTheNextTry() throws Exception {
        FetchRooms rooms = new FetchRooms(api, null, null);
        rooms.refresh().blockingFirst();
        backend.stop();
        try {
            rooms.next().blockingFirst();
            fail();
        } catch (RuntimeException expected) {
        }

        backend = new ZLiveBackend().start();
        // After the failure and a restart, next() still asks for page 2. The page that failed was
        // not counted as loaded.
        assertEquals(2, rooms.next().blockingFirst().getPage());
    }

    @Test
    public void signUpAndInKeepTheTokenAndSendIt() {
        register("a@b.cn");
        String first = AuthManager.INSTANCE.token();
        assertEquals("a@b.cn", api.profile().blockingFirst().getEmail());

        AuthManager.INSTANCE.clearAuth();
        AuthManager.INSTANCE.login(form("email", "a@b.cn", "password", "secret1")).blockingFirst();
        // Signing in again issues a different token. A profile that comes back with the right
        // email shows that the new token is the one being sent.
        assertNotEquals(first, AuthManager.INSTANCE.token());
        assertEquals("a@b.cn", api.profile().blockingFirst().getEmail());
    }

    @Test
    public void anExpiredTokenDropsTheSessionAndAsksToSignInAgain() throws Exception {
        // ComponentStep does this once a process; Robolectric gives each test a new ZApp.
        ZApp.get().registerActivityLifecycleCallbacks(ActivityLifecycleManager.INSTANCE);
        // An activity is up and settled before the session drops, so the started sign-in screen
        // can be read from the application's shadow below.
        Robolectric.buildActivity(HostActivity.class).setup();
        settle();
        register("a@b.cn");
        backend.expireToken(AuthManager.INSTANCE.token());

        AuthManager.INSTANCE.refreshUser();
        settle();

        assertNull(AuthManager.INSTANCE.getAuth());
        Intent next = shadowOf(ZApp.get()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        // The sign-in screen is asked for with login=true. getBooleanExtra returns false when the
        // extra is missing.
        assertTrue(next.getBooleanExtra("login", false));
    }

    /** A sign-out's error reaches its handler on an io thread: its toast shows on the main thread. */
    @Test
    public void aSignOutWithAnExpiredTokenToastsItsError() throws Exception {
        register("a@b.cn");
        backend.expireToken(AuthManager.INSTANCE.token());
        AuthManager.INSTANCE.logout();
        AppStart.await(() -> ShadowToast.shownToastCount() > 0);

        // The wait ends at the first toast, and this checks that exactly one was shown, not one
        // per error path.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void userDataForAnActiveUserOnlyAndBlockedRoomsLeaveTheLists() throws Exception {
        register("a@b.cn");
        try {
            // A newly registered user is not active, so the history call fails with an
            // HttpException whose status ErrorMessage reads as ERROR_NEED_PAY.
            new ListHistoryRoom().refresh().blockingFirst();
            fail();
        } catch (HttpException e) {
            assertEquals(ErrorMessage.ERROR_NEED_PAY, ErrorMessage.Companion.from(e).getStatus());
        }

        backend.markActive(AuthManager.INSTANCE.user().getId(), 30);
        AuthManager.INSTANCE.login(form("email", "a@b.cn", "password", "secret1")).blockingFirst();
        assertTrue(AuthManager.INSTANCE.isActivated());
        Room room = api.fetchRoom("douyu_288016").blockingFirst();

        new FollowAnchor(api, room, ZApp.component().anchorDB()).execute().blockingFirst();
        assertTrue(new CheckFollow(api, room, ZApp.component().anchorDB()).execute().blockingFirst());
        new WatchRoom(room.getUniqueUid()).execute().blockingFirst();
        // Watching puts the room first in the history list, checked by unique uid.
        assertEquals(room.getUniqueUid(), new ListHistoryRoom().refresh().blockingFirst().getItems().get(0).getUniqueUid());

        new AddBlockedRoom(room.getUniqueUid()).execute().blockingFirst();
        // After the block, the same site and channel are listed again, and the blocked room must
        // not appear anywhere in the list.
        for (Room r : new FetchRooms(api, room.getChannel(), room.getSite()).refresh().blockingFirst().getItems()) {
            assertFalse(r.getUniqueUid().equals(room.getUniqueUid()));
        }
    }

    @Test
    public void anOrderStaysUnpaidUntilTheTestMarksItPaid() throws Exception {
        PayInfo info = new MakeOrder("qrcode", PayInfo.PAY_TYPE_ALIPAY, 6).execute().blockingFirst();
        assertTrue(AuthManager.INSTANCE.isGuest());
        assertNull(api.order(info.getNum()).blockingFirst().getPaidAt());
        assertFalse(api.profile().blockingFirst().getActive());

        backend.markOrderPaid(info.getNum());
        assertNotNull(api.order(info.getNum()).blockingFirst().getPaidAt());
        assertTrue(api.profile().blockingFirst().getActive());
    }

    @Test
    public void theSignInScreenSignsUp() throws Exception {
        AuthActivity screen = Robolectric.buildActivity(AuthActivity.class).setup().get();
        List<View> views = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), views);
        // The EditTexts are filled in view-tree order with nick, email and password. This depends
        // on the screen having exactly these three fields in this order, and a fourth field would
        // run past the array.
        String[] input = {"n", "a@b.cn", "secret1"};
        int i = 0;
        for (View v : views) {
            if (v instanceof EditText) ((EditText) v).setText(input[i++]);
        }
        for (View v : views) {
            // The register button is found by its text compared with the btn_register string, not
            // by id.
            if (v instanceof Button && ((Button) v).getText().toString().equals(screen.getString(R.string.btn_register))) v.performClick();
        }
        // Finishing the screen is the sign of a successful sign-up. The email check then confirms
        // that AuthManager holds the new user.
        AppStart.await(screen::isFinishing);

        assertEquals("a@b.cn", AuthManager.INSTANCE.user().getEmail());
        assertTrue(screen.isFinishing());
    }

    /**
     * Adds views depth-first, a parent before its children, which sets the field order the sign-up
     * test fills in.
     */
    private static void collect(View v, List<View> into) {
        into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
        }
    }
}
