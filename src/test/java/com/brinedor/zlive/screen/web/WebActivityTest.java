/*
 * Checks that navTo starts an intent which, when used to launch WebActivity, makes its WebView
 * load the given URL.
 */
package com.brinedor.zlive.screen.web;

import static com.brinedor.zlive.AppStart.field;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The in-app browser opens the URL it is sent to. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void navToOpensTheUrlInTheWebView() throws Exception {
        // A plain activity serves only as the starting point. The shadow records what it starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.Companion.navTo(from, "http://127.0.0.1:8765/notice");
        Intent intent = shadowOf(from).getNextStartedActivity();

        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        // Reads the private webView field by reflection, and the shadow reports the last URL it
        // was told to load.
        assertEquals("http://127.0.0.1:8765/notice", shadowOf((WebView) field(web, "webView")).getLastLoadedUrl());
    }
}
