// Stand-in for PayManager of the fentadex pay SDK (com.fentadex.sdk): no package registry serves
// it. Written from the calls of EPayActivity and EPayAction. Plain stand-in: its pay listener
// hears results and does nothing with them.
package com.fentadex.sdk;

import android.app.Activity;
import android.content.Context;

public final class PayManager {
    private static PayManager instance;

    private final PayListener payListener = new PayListener() {
        @Override
        public void onPayResult(Activity activity, long payId, String orderId, String userId,
                ResultCode code, String appId, Integer amount) {
        }
    };

    private PayManager() {
    }

    public static synchronized PayManager getInstance(Context context) {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public PayListener getPayListener() {
        return payListener;
    }

    public interface PayListener {
        void onPayResult(Activity activity, long payId, String orderId, String userId,
                ResultCode code, String appId, Integer amount);
    }
}
