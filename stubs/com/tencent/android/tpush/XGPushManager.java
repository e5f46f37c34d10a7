// Stand-in for XGPushManager of the XG push SDK (com.tencent.android.tpush): no package registry
// serves it. Written from the app's calls. Plain stand-in: push registers nowhere, so binding an
// account reports a failure to the callback.
package com.tencent.android.tpush;

import android.content.Context;

public final class XGPushManager {
    private XGPushManager() {
    }

    public static void bindAccount(Context context, String account, XGIOperateCallback callback) {
        if (callback != null) {
            callback.onFail(account, -1, "no push service");
        }
    }

    public static void setDefaultNotificationBuilder(Context context,
            XGBasicPushNotificationBuilder builder) {
    }

    public static void delAllAccount(Context context) {
    }

    public static void unregisterPush(Context context) {
    }
}
