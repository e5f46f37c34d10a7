package com.brinedor.zlive.screen.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.brinedor.zlive.AppStart.await;
import static com.brinedor.zlive.AppStart.field;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.brinedor.zlive.R;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.source.Danmu;
import com.brinedor.zlive.data.source.model.Rate;
import com.brinedor.zlive.data.source.model.RateLevel;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.sites.SiteStandin;

/**
 * As SiteRoomsTest, for the other sites: a room opened from its link plays the stand-in's stream,
 * switches rate where the site has rates, hears danmu (or the source's message), and the site's
 * off-air room shows that it is off air.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherSiteRoomsTest {
    private final SiteRoomsTest rooms = new SiteRoomsTest();

    @BeforeClass
    public static void trust() throws Exception {
        SiteStandin.trust();
    }

    @Before
    public void start() throws Exception {
        rooms.start();
    }

    @After
    public void stop() {
        rooms.stop();
    }

    private static String playing(ExoPlayer exo) {
        return exo.getCurrentMediaItem() == null ? null : exo.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    /**
     * Opens the room and waits for the player to take the stand-in's stream of the first rate (for
     * an HLS room, null, to play its playlist), switches to the lowest rate where there are rates,
     * waits for a danmu that matches, then opens the site's off-air room.
     */
    private void room(String site, String id, String firstRate, String danmu, String offAir) throws Exception {
        SiteStandin sites = (SiteStandin) field(rooms, "sites");
        ExoPlayer exo = (ExoPlayer) field(field(ZApp.component().playback(), "playback"), "player");
        // Ready once: a live stream that the player takes faster than it comes buffers again.
        boolean[] wasReady = {false};
        exo.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                wasReady[0] |= state == Player.STATE_READY;
            }
        });
        BooleanSupplier ready = () -> wasReady[0];
        RoomFragment room = rooms.open(site + "_" + id);
        BooleanSupplier taken = () -> firstRate == null || sites.streaming(site, id, firstRate);
        await(() -> playing(exo) != null && taken.getAsBoolean());
        // The device's clock runs on, for the player's timed work (HLS playlist refreshes, retries).
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return ready.getAsBoolean();
        });
        assertTrue(playing(exo), taken.getAsBoolean() && ready.getAsBoolean());

        List<Rate> rates = room.getPresenter().getVideoInfo().getRates();
        if (rates.size() > 1) {
            String first = playing(exo);
            room.getPresenter().switchRate(rates.stream().filter(r -> r.getLevel() == RateLevel.LOW).findFirst().get());
            await(() -> !first.equals(playing(exo)) && sites.streaming(site, id, "LOW"));
            assertTrue(playing(exo), sites.streaming(site, id, "LOW"));
        }

        List<?> items = (List<?>) field(room, "items");
        BooleanSupplier heard = () -> items.stream().anyMatch(d -> ((Danmu) d).getContent().toString().matches(danmu));
        await(heard);
        assertTrue(items.toString(), heard.getAsBoolean());

        TextView end = rooms.open(offAir).getUi().endMsg;
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return end.isShown();
        });
        assertEquals(offAir, RuntimeEnvironment.getApplication().getString(R.string.msg_not_live), end.getText().toString());
    }

    private static final String CHAT = ".* #\\d+";

    @Test
    public void egameRoom() throws Exception {
        room("egame", "497383566", "HIGH", CHAT, "egame_497383567");
    }

    @Test
    public void zhanqiRoom() throws Exception {
        room("zhanqi", "116000", "HIGH", CHAT, "zhanqi_116001");
    }

    @Test
    public void longzhuRoom() throws Exception {
        room("longzhu", "520520", "HIGH", CHAT, "longzhu_520521");
    }

    @Test
    public void kuaiRoom() throws Exception {
        room("kuai", "3xhx3p2s6bsjzgk", "HIGH", CHAT, "kuai_3xqa8m9kbz5cd2e");
    }

    @Test
    public void huomaoRoom() throws Exception {
        room("huomao", "6666", "HIGH", CHAT, "huomao_6667");
    }

    @Test
    public void chushouRoom() throws Exception {
        room("chushou", "8869981", "HIGH", CHAT, "chushou_8869982");
    }

    @Test
    public void ccRoom() throws Exception {
        room("cc", "361433", "HIGH", ".*CC 直播.*", "cc_361434");
    }

    @Test
    public void yyRoom() throws Exception {
        room("yy", "22490906", null, ".*YY 直播.*", "yy_22490907");
    }
}
