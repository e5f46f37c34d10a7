package com.brinedor.zlive.screen.account;

import static com.brinedor.zlive.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.brinedor.zlive.AppStart;
import com.brinedor.zlive.R;
import com.brinedor.zlive.data.AuthManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.ZLiveBackend;

/** The account screen shows the signed-in user; logout signs out. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    private ZLiveBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new ZLiveBackend().start();
        AppStart.again();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void showsTheSignedInUserAndLogoutClearsTheSession() throws Exception {
        Map<String, String> account = new HashMap<>();
        account.put("nick", "viewer");
        account.put("email", "viewer@zlive.test");
        account.put("password", "secret123");
        AuthManager.INSTANCE.register(account).blockingFirst();
        AccountActivity screen = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TextView nick = screen.findViewById(R.id.nick);
        await(() -> nick.getText().toString().equals("viewer"));
        assertEquals("viewer", nick.getText().toString());

        screen.onClickLogout();

        await(() -> AuthManager.INSTANCE.getAuth() == null);
        assertNull(AuthManager.INSTANCE.getAuth());
    }
}
