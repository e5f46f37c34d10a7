/*
 * Helpers that register and unregister broadcast receivers without failing on bad input.
 * a(Context) says whether a context is unusable, meaning null or an Activity that is finishing or
 * destroyed. Registration checks that first and skips silently. Both register and unregister catch
 * IllegalArgumentException, so callers go on as if the call succeeded.
 */
package com.huawei.updatesdk.support.e;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.brinedor.zlive.Strings;

public abstract class a
{
    /**
     * Returns true when context is null or an Activity that is finishing or destroyed; any other
     * context, such as an Application, returns false.
     */
    public static boolean a(final Context context) {
        boolean finished = true;
        if (context == null) {
            return finished;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity)context;
            final int sdkInt = Build.VERSION.SDK_INT;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                finished = false;
            }
            else {
                Strings.concatDiscardObject("activity has bean finished, cannot instance:", activity);
            }
        }
        else {
            finished = false;
        }
        return finished;
    }
    
    public static void a(final Context context, final IntentFilter intentFilter, final BroadcastReceiver broadcastReceiver) {
        if (intentFilter == null || broadcastReceiver == null) {
            return;
        }
        // This check also covers a null context, since a(context) is true for null, so
        // registerReceiver never gets null.
        if (a(context)) {
            return;
        }
        try {
            context.registerReceiver(broadcastReceiver, intentFilter);
        }
        catch (IllegalArgumentException ex) {
            Strings.newBuilder("registerReceiver error:").append(ex.toString()).toString();
        }
    }
    
    public static void a(final Context context, final BroadcastReceiver broadcastReceiver) {
        // Unregistering checks only for null and ignores whether the activity is finishing.
        if (broadcastReceiver == null || context == null) {
            return;
        }
        try {
            context.unregisterReceiver(broadcastReceiver);
        }
        catch (IllegalArgumentException ex) {
            Strings.newBuilder("unregisterReceiver error:").append(ex.toString()).toString();
        }
    }
}
