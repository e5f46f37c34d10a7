/*
 * Runs casting end to end with a backend, a renderer that answers device searches, and a
 * CastService created by hand so the app can bind to it. openRoom registers a unique account,
 * marks it active on the backend, logs in and opens a room through its deep link. The tests then
 * open the cast sheet from the RoomFragment. One casts the player's current stream to the renderer
 * found in the device list and then stops it. The other hides the sheet with back and with a click
 * on cast_content, and reopens it in between.
 */
package com.brinedor.zlive.screen.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.brinedor.zlive.AppStart.await;
import static com.brinedor.zlive.AppStart.awaitInTime;
import static com.brinedor.zlive.AppStart.field;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.brinedor.zlive.AppStart;
import com.brinedor.zlive.R;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.screen.host.HostActivity;
import com.brinedor.zlive.screen.room.RoomFragment;
import com.google.android.exoplayer2.ExoPlayer;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import standin.backend.ZLiveBackend;
import standin.renderer.Renderer;

/** Casting: an active user casts a playing room to the renderer that the search finds. */
@RunWith(RobolectricTestRunner.class)
public class CastTest {
    private ZLiveBackend backend;
    private Renderer renderer;
    /**
     * Built in start and destroyed in stop. Its binder is what the app receives when it binds
     * CastService.
     */
    private ServiceController<CastService> cast;
    /**
     * Set only once openRoom has run, hence the null check on teardown.
     */
    private ActivityController<HostActivity> host;

    @Before
    public void start() throws Exception {
        backend = new ZLiveBackend().start();
        renderer = new Renderer().start();
        // The cling.search.address property points device searches at the renderer and is cleared
        // on teardown.
        System.setProperty("cling.search.address", renderer.searchAddress());
        AppStart.again();
        // Robolectric's bindService creates no service: the app's binding gets the CastService made here.
        Application app = RuntimeEnvironment.getApplication();
        // Created as AppStart.bindServices does, without idling the main thread before the host starts.
        cast = Robolectric.buildService(CastService.class);
        // onCreate runs before onBind so the binder handed out comes from a created service.
        cast.get().onCreate();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, CastService.class), cast.get().onBind(null));
        AppStart.onWifi();
    }

    @After
    public void stop() {
        if (host != null) host.destroy();
        cast.destroy();
        renderer.stop();
        backend.stop();
        System.clearProperty("cling.search.address");
        // Auth is cleared so the next test does not start signed in.
        AuthManager.INSTANCE.clearAuth();
    }

    /** An active user in the room douyu_288016. */
    private FragmentManager openRoom() throws Exception {
        Map<String, String> form = new HashMap<>();
        // nanoTime makes the email differ between calls, so each register is for a new account.
        form.put("email", System.nanoTime() + "@b.cn");
        form.put("password", "secret1");
        // Sign-up adds a nick to the same email and password that login then uses.
        Map<String, String> signUp = new HashMap<>(form);
        signUp.put("nick", "n");
        AuthManager.INSTANCE.register(signUp).blockingFirst();
        // Marking happens between register and login, so the user that login brings back is
        // already active on the backend.
        backend.markActive(AuthManager.INSTANCE.user().getId(), 30);
        AuthManager.INSTANCE.login(form).blockingFirst();

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("zlive://room?aid=douyu_288016"))
                .setClassName("com.brinedor.zlive", HostActivity.class.getName());
        host = Robolectric.buildActivity(HostActivity.class, intent).setup();
        FragmentManager fm = host.get().getSupportFragmentManager();
        // The room fragment is added asynchronously, and it must also have its view before the
        // cast sheet can be shown from it.
        await(() -> fm.findFragmentByTag("room") != null && fm.findFragmentByTag("room").getView() != null);
        return fm;
    }

    @Test
    public void anActiveUserCastsAPlayingRoomToTheRendererAndStopsIt() throws Exception {
        FragmentManager fm = openRoom();
        // The ExoPlayer is read through the playback component's playback field and then its
        // player field. Its current item's URI is the address the renderer must end up playing.
        ExoPlayer exo = (ExoPlayer) field(field(ZApp.component().playback(), "playback"), "player");
        await(() -> exo.getCurrentMediaItem() != null);
        String address = exo.getCurrentMediaItem().playbackProperties.uri.toString();

        ((RoomFragment) fm.findFragmentByTag("room")).showCastDialog();
        await(() -> fm.findFragmentByTag(CastDialogFragment.FRAGMENT_TAG) != null);
        CastAnko ui = (CastAnko) field(fm.findFragmentByTag(CastDialogFragment.FRAGMENT_TAG), "anko");
        await(() -> ui.devices.getAdapter().getItemCount() > 0);
        // A RecyclerView lays out no children until it is measured and laid out. Without these two
        // calls, findViewHolderForAdapterPosition(0) would return null.
        ui.devices.measure(0, 0);
        ui.devices.layout(0, 0, 1080, 1000);
        View item = ui.devices.findViewHolderForAdapterPosition(0).itemView;
        // The first row's first child holds the device name, which must be the renderer's name.
        assertEquals(Renderer.NAME, ((TextView) ((ViewGroup) item).getChildAt(0)).getText().toString());

        item.performClick();
        // The renderer's state and URI show what the cast sent.
        await(() -> renderer.state().equals("PLAYING"));
        assertEquals("PLAYING", renderer.state());
        assertEquals(address, renderer.uri());

        // The stop button becomes visible only after casting has begun, so the test waits for it.
        await(() -> ui.stopBtn.getVisibility() == View.VISIBLE);
        ui.stopBtn.performClick();
        await(() -> renderer.state().equals("STOPPED"));
        assertEquals("STOPPED", renderer.state());
    }

    @Test
    public void backAndTheMaskHideTheDeviceSheetWhichTheCastButtonOpensAgain() throws Exception {
        FragmentManager fm = openRoom();
        RoomFragment room = (RoomFragment) fm.findFragmentByTag("room");
        room.showCastDialog();
        await(() -> fm.findFragmentByTag(CastDialogFragment.FRAGMENT_TAG) != null);
        CastDialogFragment sheet = (CastDialogFragment) fm.findFragmentByTag(CastDialogFragment.FRAGMENT_TAG);
        // The sheet counts as shown only when its view exists, that view is shown, and isShown
        // agrees.
        awaitInTime(() -> sheet.getView() != null && sheet.getView().isShown() && sheet.isShown());
        assertTrue(sheet.isShown());

        host.get().onBackPressed();
        awaitInTime(sheet::isHidden);
        assertTrue(sheet.isHidden());
        assertFalse(sheet.isShown());

        // The same sheet instance comes back, so calling showCastDialog again shows the hidden
        // sheet instead of needing a new fragment.
        room.showCastDialog();
        awaitInTime(() -> !sheet.isHidden() && sheet.isShown());
        assertTrue(sheet.getView().isShown());
        // A click on cast_content hides the sheet, just as back did.
        sheet.getView().findViewById(R.id.cast_content).performClick();
        awaitInTime(sheet::isHidden);
        assertTrue(sheet.isHidden());
    }
}
