// Stand-in for TLogger of the XG push SDK (com.tencent.android.tpush): no package registry serves
// it. Written from the app's calls: writes to the Android log.
package com.tencent.android.tpush.logging;

import android.util.Log;

public final class TLogger {
    private TLogger() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
