package com.brinedor.zlive.screen.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.brinedor.zlive.AppStart.await;
import static com.brinedor.zlive.AppStart.field;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.brinedor.zlive.AppStart;
import com.brinedor.zlive.R;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.source.Danmu;
import com.brinedor.zlive.data.source.model.Rate;
import com.brinedor.zlive.data.source.model.RateLevel;
import com.brinedor.zlive.screen.host.HostActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.backend.ZLiveBackend;
import standin.sites.SiteStandin;

/** A room of each site opened from its link plays the sites' stand-in's stream, switches rate and hears danmu. */
@RunWith(RobolectricTestRunner.class)
public class SiteRoomsTest {
    private ZLiveBackend backend;
    private SiteStandin sites;
    /**
     * Keeps every controller, because one test can open several rooms, and stop destroys them all.
     * host always points at the newest activity.
     */
    private final List<ActivityController<HostActivity>> opened = new ArrayList<>();
    private HostActivity host;

    // As a device's settings would, before the app builds its clients.
    @BeforeClass
    public static void trust() throws Exception {
        SiteStandin.trust();
    }

    @Before
    public void start() throws Exception {
        backend = new ZLiveBackend().start();
        sites = new SiteStandin().start();
        AppStart.again();
        AppStart.media();
        AppStart.onWifi();
    }

    @After
    public void stop() {
        opened.forEach(ActivityController::destroy);
        if (sites != null) sites.stop();
        backend.stop();
    }

    RoomFragment open(String aid) throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("zlive://room?aid=" + aid));
        intent.setClassName("com.brinedor.zlive", HostActivity.class.getName());
        // room() searches host, so it must point at the newly built activity before the poll.
        opened.add(Robolectric.buildActivity(HostActivity.class, intent).setup());
        host = opened.get(opened.size() - 1).get();
        await(() -> room() != null && room().getView() != null);
        return room();
    }

    private RoomFragment room() {
        return (RoomFragment) host.getSupportFragmentManager().findFragmentByTag("room");
    }

    private static String playing(ExoPlayer exo) {
        return exo.getCurrentMediaItem() == null ? null : exo.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    /**
     * Opens the room, checks that the player takes the stand-in's stream of the rate that the room
     * plays, switches to the lowest rate, and waits for two danmu of the stand-in in the list.
     */
    private void playsSwitchesAndHearsDanmu(String site, String id, String firstRate) throws Exception {
        RoomFragment room = open(site + "_" + id);
        ExoPlayer exo = (ExoPlayer) field(field(ZApp.component().playback(), "playback"), "player");
        await(() -> playing(exo) != null && sites.streaming(site, id, firstRate));
        assertTrue(playing(exo), sites.streaming(site, id, firstRate));
        await(() -> exo.getPlaybackState() == Player.STATE_READY);
        assertEquals(Player.STATE_READY, exo.getPlaybackState());

        String first = playing(exo);
        List<Rate> rates = room.getPresenter().getVideoInfo().getRates();
        // findFirst().get() throws when the room has no LOW rate, which fails the test.
        Rate low = rates.stream().filter(r -> r.getLevel() == RateLevel.LOW).findFirst().get();
        room.getPresenter().switchRate(low);
        await(() -> !first.equals(playing(exo)) && sites.streaming(site, id, "LOW"));
        assertTrue(playing(exo), sites.streaming(site, id, "LOW"));

        hearsTheStandinsDanmu(room);
    }

    /** Two of the stand-in's danmu reach the room's list. */
    private static void hearsTheStandinsDanmu(RoomFragment room) throws Exception {
        // Reads the fragment's item list by reflection and waits for at least two items. The last
        // one's text must be any text followed by " #" and digits.
        List<?> items = (List<?>) field(room, "items");
        await(() -> items.size() >= 2);
        Danmu last = (Danmu) items.get(items.size() - 1);
        assertTrue(String.valueOf(last.getContent()), last.getContent().toString().matches(".* #\\d+"));
    }

    @Test
    public void biliRoom() throws Exception {
        // This site's room starts at SUPER, while the others below start at HIGH.
        playsSwitchesAndHearsDanmu("bili", "21452505", "SUPER");
    }

    @Test
    public void douyuRoom() throws Exception {
        playsSwitchesAndHearsDanmu("douyu", "71017", "HIGH");
    }

    @Test
    public void huyaRoom() throws Exception {
        playsSwitchesAndHearsDanmu("huya", "660000", "HIGH");
    }

    /** A server-streamed room's danmu come from its site, by the ids that the server's answer carries. */
    @Test
    public void aServerStreamedHuyaRoomHearsItsSiteDanmu() throws Exception {
        // Only danmu are checked here, not playback.
        hearsTheStandinsDanmu(open("huya_880201"));
    }

    @Test
    public void offAirRoomsShowThatTheyAreOffAir() throws Exception {
        // Each room opens in its own activity within the one test. Every poll moves the main
        // looper on 100 ms so that timed work runs. The aid is the assert message, so a failure
        // names its room.
        for (String aid : new String[] {"bili_21452506", "douyu_52876", "huya_521000"}) {
            RoomFragment room = open(aid);
            TextView end = room.getUi().endMsg;
            await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return end.isShown();
            });
            assertEquals(aid, host.getString(R.string.msg_not_live), end.getText().toString());
        }
    }
}
