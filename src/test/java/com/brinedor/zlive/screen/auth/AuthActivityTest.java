/*
 * Checks that a rejected sign-in shows the backend's message on the password field. The account is
 * registered through the app's API, and AuthActivity is then built with the login extra set. The
 * form is filled through its AuthAnko fields with a password one character off the registered one.
 * The test then waits for the error on the enclosing TextInputLayout.
 */
package com.brinedor.zlive.screen.auth;

import static com.brinedor.zlive.AppStart.await;
import static com.brinedor.zlive.AppStart.field;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.brinedor.zlive.AppStart;
import com.brinedor.zlive.ZApp;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.ZLiveBackend;

/** Sign-in: the backend's answer to a wrong password shows on the form. */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {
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
    public void aWrongPasswordShowsTheFormError() throws Exception {
        Map<String, String> account = new HashMap<>();
        account.put("nick", "viewer");
        account.put("email", "viewer@zlive.test");
        account.put("password", "secret123");
        ZApp.component().api().register(account).blockingFirst();
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class,
                new Intent().putExtra("login", true)).setup().get();
        // The form's views are reached through the screen's anko field.
        AuthAnko anko = (AuthAnko) field(auth, "anko");
        anko.emailEditText.setText("viewer@zlive.test");
        anko.passwordEditText.setText("secret124");

        auth.onClickLogin();

        // The edit text sits two levels below its TextInputLayout, and the error shows on that
        // layout.
        TextInputLayout password = (TextInputLayout) ((View) anko.passwordEditText.getParent()).getParent();
        await(() -> password.getError() != null);
        // The error must match the backend's exact message text.
        assertEquals("邮箱或密码错误", String.valueOf(password.getError()));
    }
}
