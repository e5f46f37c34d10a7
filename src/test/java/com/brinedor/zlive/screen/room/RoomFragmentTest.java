package com.brinedor.zlive.screen.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.brinedor.zlive.AppStart.await;
import static com.brinedor.zlive.AppStart.awaitInTime;
import static com.brinedor.zlive.AppStart.field;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;

import com.brinedor.zlive.ActivityLifecycleManager;
import com.brinedor.zlive.AppStart;
import com.brinedor.zlive.Config;
import com.brinedor.zlive.R;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.data.DanmuKeywords;
import com.brinedor.zlive.data.Prefs;
import com.brinedor.zlive.screen.active.ActiveActivity;
import com.brinedor.zlive.screen.host.HostActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import java.io.File;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.backend.ZLiveBackend;

/**
 * The room: a room link plays the room's stream, again after leaving the app, in the PIP window
 * when leaving it, its danmu reach the list, feedback sends the logs, its gates.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomFragmentTest {
    /**
     * One instance per test. Stopping it part-way through a test is how the follow test makes the
     * follow request fail.
     */
    private ZLiveBackend backend;
    /**
     * Set only by openRoom, so it stays null in a test that never opens a room. Teardown checks
     * for that.
     */
    private ActivityController<HostActivity> controller;
    private HostActivity host;

    /**
     * The backend is running before AppStart's resets are called. Each test gets its own instance.
     */
    @Before
    public void startBackend() throws Exception {
        backend = new ZLiveBackend().start();
        AppStart.again();
        AppStart.media();
    }

    // The activity ends with its test, as its process would: a room left open keeps retrying its
    // danmu on background threads against the shared config, and would take the next test's peer.
    @After
    public void stopBackend() {
        if (controller != null) controller.pause().stop().destroy();
        backend.stop();
        // Puts back the two settings that the PIP test turns on, so later tests start with both of
        // them off.
        Prefs.INSTANCE.getEnablePIP().set(false);
        ShadowSettings.setCanDrawOverlays(false);
    }

    private RoomFragment openRoom(String aid) throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("zlive://room?aid=" + aid));
        intent.setClassName("com.brinedor.zlive", HostActivity.class.getName());
        controller = Robolectric.buildActivity(HostActivity.class, intent).setup();
        host = controller.get();
        await(() -> room() != null && room().getView() != null);
        return room();
    }

    private RoomFragment room() {
        return (RoomFragment) host.getSupportFragmentManager().findFragmentByTag("room");
    }

    /**
     * Returns the current media item's URI as a string, or null when no item is set. This lets
     * await conditions test for "nothing yet" without throwing.
     */
    private static String playing(ExoPlayer exo) {
        return exo.getCurrentMediaItem() == null ? null : exo.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    // The app's Playback wraps an ExoPlayback; its ExoPlayer holds what it was asked to play.
    private static ExoPlayer exo() throws Exception {
        return (ExoPlayer) field(field(ZApp.component().playback(), "playback"), "player");
    }

    // No decoder renders the stream here, but the player reads it and plays.
    private static boolean plays(ExoPlayer exo) {
        // All three checks must hold. READY alone would also be true for a player that is paused.
        return exo.getPlaybackState() == Player.STATE_READY && exo.getPlayWhenReady() && exo.isPlaying();
    }

    @Test
    public void roomLinkPlaysTheStreamTheServerGivesAndSwitchesItsRate() throws Exception {
        AppStart.onWifi();
        RoomFragment room = openRoom("douyu_288016");

        ExoPlayer exo = exo();
        awaitInTime(() -> plays(exo));
        // The room is expected to start on its HIGH stream, under the backend's live/<aid>/ path.
        assertEquals(backend.baseUrl() + "live/douyu_288016/HIGH.flv", playing(exo));
        assertTrue(plays(exo));

        // Switches to the first rate in the room's list. The asserts that follow expect that to be
        // the LOW stream.
        room.getPresenter().switchRate(room.getPresenter().getVideoInfo().getRates().get(0));
        // Polls on the suffix only, then checks the full URL once the switch is done.
        await(() -> playing(exo).endsWith("LOW.flv"));
        assertEquals(backend.baseUrl() + "live/douyu_288016/LOW.flv", playing(exo));
    }

    @Test
    public void aRoomLeftPlaysAgainOnReturn() throws Exception {
        AppStart.onWifi();
        openRoom("douyu_288016");
        ExoPlayer exo = exo();
        awaitInTime(() -> plays(exo));
        // Stopping the activity is expected to take the player to IDLE. The restart and resume
        // below must then bring it back to playing.
        controller.pause().stop();
        awaitInTime(() -> exo.getPlaybackState() == Player.STATE_IDLE);

        controller.restart().resume();
        awaitInTime(() -> plays(exo));
        assertTrue(plays(exo));
    }

    /**
     * Looks through every view that the shadow WindowManager holds. It returns the first view
     * whose layout type is an application overlay and that contains the video_player view. It
     * returns null when there is none, and the asserts treat that null as "window closed".
     */
    private static View pipWindow() {
        WindowManager windows = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    && view.findViewById(R.id.video_player) != null) return view;
        }
        return null;
    }

    /**
     * register gets a copy of the form, so removing nick afterwards leaves only email and password
     * for login. The backend marks the new user's id active with 30 between the two calls.
     * blockingFirst waits for each result before the next step.
     */
    private void signInActive() throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("nick", "n");
        form.put("email", "pip@b.cn");
        form.put("password", "secret1");
        AuthManager.INSTANCE.register(new HashMap<>(form)).blockingFirst();
        backend.markActive(AuthManager.INSTANCE.user().getId(), 30);
        form.remove("nick");
        AuthManager.INSTANCE.login(form).blockingFirst();
    }

    @Test
    public void leavingAPlayingRoomShowsThePipWindowWhoseTapReturnsAndWhoseCloseStops() throws Exception {
        // Sign-in, the PIP preference, overlay permission, services and network are all set up
        // before the room opens.
        signInActive();
        Prefs.INSTANCE.getEnablePIP().set(true);
        ShadowSettings.setCanDrawOverlays(true);
        AppStart.bindServices();
        AppStart.onWifi();
        openRoom("douyu_288016");
        ExoPlayer exo = exo();
        awaitInTime(() -> plays(exo));

        controller.pause().stop();
        await(() -> pipWindow() != null);
        View pip = pipWindow();
        long now = SystemClock.uptimeMillis();
        // A down event and an up event at (20, 20), 50 ms apart, make one tap on the window.
        pip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        // Runs the main looper a second ahead so that work posted by the tap takes place before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(HostActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(pipWindow());

        controller.restart().resume();
        awaitInTime(() -> plays(exo));
        controller.pause().stop();
        await(() -> pipWindow() != null);
        // The first ImageButton found depth-first is clicked as the close control. After it the
        // window must be gone and the player must have stopped.
        find(pipWindow(), ImageButton.class).performClick();
        assertNull(pipWindow());
        assertFalse(exo.isPlaying());
    }

    @Test
    public void aFollowTheServerDoesNotTakeTurnsTheButtonBackAndSaysWhy() throws Exception {
        signInActive();
        AppStart.onWifi();
        RoomFragment room = openRoom("douyu_288016");
        ExoPlayer exo = exo();
        awaitInTime(() -> plays(exo));
        // The backend stops only after playback has started, so the room loads but the follow
        // request cannot succeed. The toast count is taken here so that only toasts from the click
        // are counted.
        backend.stop();
        int shown = ShadowToast.shownToastCount();

        room.getUi().followBtn.performClick();
        // The label turns to unfollow at once. It must then return to follow and show at least one
        // new toast when the request fails.
        assertEquals(room.getString(R.string.btn_un_follow), room.getUi().followBtn.getText().toString());
        String follow = room.getString(R.string.btn_follow);
        await(() -> follow.equals(room.getUi().followBtn.getText().toString()));
        assertEquals(follow, room.getUi().followBtn.getText().toString());
        assertTrue(ShadowToast.shownToastCount() > shown);
    }

    @Test
    public void cancellingTheSleepQuestionKeepsTheRoomPlaying() throws Exception {
        ZApp.get().registerActivityLifecycleCallbacks(ActivityLifecycleManager.INSTANCE);
        AppStart.onWifi();
        RoomFragment room = openRoom("douyu_288016");
        ExoPlayer exo = exo();
        awaitInTime(() -> plays(exo));

        room.confirmSleep();
        ShadowDialog.getLatestDialog().cancel();
        // The condition never holds, so this waits out awaitInTime's whole span. That gives any
        // delayed stop time to happen before playback is checked.
        awaitInTime(() -> false);
        assertTrue(plays(exo));
    }

    /**
     * Depth-first search, visiting each view before its children. It returns the view itself when
     * it has the type, otherwise the first match among the children in order, or null. The loop
     * tests instanceof on every pass, so a leaf view never enters it.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void feedbackSendsTheLogsToTheBackend() throws Exception {
        RoomFragment room = openRoom("douyu_288016");
        room.onOptionsItemSelected(new RoboMenuItem(R.id.action_feedback));
        // Idles the main looper so that the feedback dialog is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText("没有声音");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> ShadowToast.showedToast("success"));

        assertTrue(ShadowToast.showedToast("success"));
        // The logs are expected under files/xlog, and the first file there must be non-empty.
        File[] logs = new File(RuntimeEnvironment.getApplication().getFilesDir(), "xlog").listFiles();
        assertTrue(logs.length > 0 && logs[0].length() > 0);
    }

    /**
     * Builds a little-endian frame made of the length twice, a short 689, a short 0, the UTF-8
     * body and a trailing zero byte. The length counts everything after its first copy: 8 header
     * bytes, the body and the terminator. For example, "type@=loginres/" is 15 bytes, which gives
     * a length of 24.
     */
    private static byte[] frame(String body) {
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        int len = 8 + data.length + 1;
        return new Buffer().writeIntLe(len).writeIntLe(len).writeShortLe(689).writeShortLe(0)
                .write(data).writeByte(0).readByteArray();
    }

    @Test
    public void douyuDanmuReachTheDanmuListThroughTheKeywordFilter() throws Exception {
        // Port 0 lets the system pick a free port. The socket is bound to loopback with a backlog
        // of 1.
        ServerSocket peer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // The server's config, which names the sites' stand-in, is in first; this test's peer replaces it.
        await(() -> Config.INSTANCE.getJson().has("douyu_danmu_port"));
        Config.INSTANCE.getJson().addProperty("douyu_danmu_host", "127.0.0.1");
        Config.INSTANCE.getJson().addProperty("douyu_danmu_port", peer.getLocalPort());
        // A single keyword. Of the two chatmsg frames sent below, only the first contains it.
        DanmuKeywords.INSTANCE.update(Collections.singletonList("广告"));
        // Accepts one connection and reads up to 256 bytes of what the client sends first. It then
        // writes a login reply and two chat frames, and holds the socket open for 3 s. Any
        // exception ends the thread without a report.
        new Thread(() -> {
            try (Socket s = peer.accept()) {
                s.getInputStream().read(new byte[256]);
                OutputStream out = s.getOutputStream();
                out.write(frame("type@=loginres/"));
                out.write(frame("type@=chatmsg/nn@=广告号/txt@=加群看广告/"));
                out.write(frame("type@=chatmsg/nn@=观众/txt@=主播加油/"));
                out.flush();
                Thread.sleep(3000);
            } catch (Exception ignored) {
            }
        }).start();

        RoomFragment room = openRoom("douyu_288016");
        await(() -> room.getUi().msgList.getAdapter().getItemCount() > 0);
        peer.close();

        // Exactly one item is expected: the chat without the keyword. The one carrying the keyword
        // must have been filtered out.
        assertEquals(1, room.getUi().msgList.getAdapter().getItemCount());
    }

    @Test
    public void castKeywordFilterAndBlockAskAnInactiveUserToActivate() throws Exception {
        RoomFragment room = openRoom("douyu_288016");
        // Four entry points: casting, the keyword filter, and the two block menu items. This test
        // signs no one in before calling them.
        Runnable[] gates = {room::showCastDialog, room::openDanmuKeywordFilter,
                () -> room.onOptionsItemSelected(new RoboMenuItem(R.id.action_block_room)),
                () -> room.onOptionsItemSelected(new RoboMenuItem(R.id.action_block_channel))};
        for (Runnable gate : gates) {
            // Clears queued starts first, so the activity read after each gate was started by that
            // gate alone.
            shadowOf(host).clearNextStartedActivities();
            gate.run();
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(ActiveActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
