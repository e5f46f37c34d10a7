package com.brinedor.zlive.screen.setting.about;

import static org.junit.Assert.assertEquals;
import static com.brinedor.zlive.AppStart.await;

import com.brinedor.zlive.AppStart;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import me.drakeet.support.about.Recommendation;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.ZLiveBackend;
import standin.sites.SiteStandin;

/** About lists the friend apps that the recommend host (through the sites' stand-in) gives, less the app itself. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private ZLiveBackend backend;
    private SiteStandin sites;

    // As a device's settings would, before the app builds its clients.
    @BeforeClass
    public static void trust() throws Exception {
        SiteStandin.trust();
    }

    @Before
    public void start() throws Exception {
        backend = new ZLiveBackend().start();
        sites = new SiteStandin().start();
        // No media setup or network state is needed here, unlike the room tests.
        AppStart.again();
    }

    @After
    public void stop() {
        sites.stop();
        backend.stop();
    }

    @Test
    public void listsFriendApps() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The recommendations arrive after setup, so the list is polled rather than read at once.
        await(() -> about.getItems().stream().anyMatch(i -> i instanceof Recommendation));
        List<String> apps = about.getItems().stream().filter(i -> i instanceof Recommendation)
                .map(i -> ((Recommendation) i).appName).collect(Collectors.toList());
        // A list comparison, so both order and count must match and any extra entry fails.
        assertEquals(Arrays.asList("ZReader", "ZMusic"), apps);
    }
}
