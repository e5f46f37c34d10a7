package com.brinedor.zlive.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The "draw over other apps" permission (SYSTEM_ALERT_WINDOW) that the PIP window needs. Before
 * Android 6.0 it is granted at install, so it counts as granted there.
 */
public final class SettingsCompat {
    private SettingsCompat() {
    }

    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * Opens the system page where the user grants this app the overlay permission (before 6.0 the
     * app's details page). Throws ActivityNotFoundException where the system has no such page.
     */
    public static void manageDrawOverlays(Activity activity) {
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        String action = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        activity.startActivity(new Intent(action, uri));
    }
}
