// Stand-in for EPaySdk of the fentadex pay SDK (com.fentadex.sdk): no package registry serves it.
// Written from the calls of EPayActivity and EPayAction. Plain stand-in: init keeps nothing;
// nothing can be paid.
package com.fentadex.sdk;

import android.content.Context;

public final class EPaySdk {
    private static EPaySdk instance;

    private EPaySdk() {
    }

    public static synchronized EPaySdk getInstance(Context context) {
        if (instance == null) {
            instance = new EPaySdk();
        }
        return instance;
    }

    public void init(String appKey, String appSecret, String merchantId, String appName) {
    }
}
