/*
 * Drives the account screen against a freshly started backend. Each test first registers an
 * account through AuthManager, which leaves it signed in, and then builds the screen with
 * Robolectric. One test waits for the nick to load and checks that logout empties the session. The
 * other walks the avatar flow through the image chooser, the crop screen and the upload, and ends
 * on the success toast.
 */
package com.brinedor.zlive.screen.account;

import static com.brinedor.zlive.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.brinedor.zlive.AppStart;
import com.brinedor.zlive.R;
import com.brinedor.zlive.data.AuthManager;
import com.yalantis.ucrop.UCropActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import javax.imageio.ImageIO;

import standin.backend.ZLiveBackend;

/** The account screen shows the signed-in user, changes the avatar; logout signs out. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    private ZLiveBackend backend;

    /**
     * Each test gets its own backend, which is started before AppStart.again so the app is set up
     * again while it runs.
     */
    @Before
    public void startBackend() throws Exception {
        backend = new ZLiveBackend().start();
        AppStart.again();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Every call registers the same nick, email and password. blockingFirst waits for the first
     * answer, so the account exists before the screen is built.
     */
    private static void register() {
        Map<String, String> account = new HashMap<>();
        account.put("nick", "viewer");
        account.put("email", "viewer@zlive.test");
        account.put("password", "secret123");
        AuthManager.INSTANCE.register(account).blockingFirst();
    }

    @Test
    public void showsTheSignedInUserAndLogoutClearsTheSession() throws Exception {
        register();
        AccountActivity screen = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TextView nick = screen.findViewById(R.id.nick);
        // The nick loads asynchronously, so the check waits for the expected text before asserting
        // it.
        await(() -> nick.getText().toString().equals("viewer"));
        assertEquals("viewer", nick.getText().toString());

        screen.onClickLogout();

        // Logout completes asynchronously, so the wait ends once getAuth returns null.
        await(() -> AuthManager.INSTANCE.getAuth() == null);
        assertNull(AuthManager.INSTANCE.getAuth());
    }

    @Test
    public void thePickedAvatarIsCroppedAndUploaded() throws Exception {
        register();
        // A real 400 by 300 PNG on disk serves as the picked image, so the crop screen has a
        // decodable file to open.
        File picked = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", picked);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AccountActivity screen = Robolectric.buildActivity(AccountActivity.class).setup().get();
        screen.onClickAvatar();
        // The chooser is started for a result, so the test waits until one is queued before taking
        // it.
        await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;

        // The crop screen must be one the manifest declares.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Answering the chooser with the picked file's URI makes the screen start the crop screen
        // next, and the following line takes that request.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        // Only create runs on the crop screen. Its result code and result intent are then handed
        // back to the account screen as the crop's answer.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The upload's success shows only through the latest toast, which must equal the screen's
        // msg_reset_success string.
        await(() -> screen.getString(R.string.msg_reset_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.getString(R.string.msg_reset_success), ShadowToast.getTextOfLatestToast());
    }
}
