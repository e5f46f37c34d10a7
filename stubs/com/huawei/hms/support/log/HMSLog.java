// Stand-in for HMSLog of the HMS Core base SDK (com.huawei.hms): no package registry serves it.
// Written from the app's calls: writes to the Android log.
package com.huawei.hms.support.log;

import android.util.Log;

public final class HMSLog {
    private HMSLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
