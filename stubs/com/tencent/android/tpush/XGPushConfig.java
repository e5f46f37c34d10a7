// Stand-in for XGPushConfig of the XG push SDK (com.tencent.android.tpush): no package registry
// serves it. Written from the app's calls. Plain stand-in: the settings are kept and used nowhere.
package com.tencent.android.tpush;

import android.content.Context;

public final class XGPushConfig {
    public static boolean _isHuaweiDebug;

    private XGPushConfig() {
    }

    public static void setInstallChannel(Context context, String channel) {
    }

    public static void enableDebug(Context context, boolean debug) {
    }

    public static void setMiPushAppId(Context context, String appId) {
    }

    public static void setMiPushAppKey(Context context, String appKey) {
    }

    public static void setMzPushAppId(Context context, String appId) {
    }

    public static void setMzPushAppKey(Context context, String appKey) {
    }

    public static void enableOtherPush(Context context, boolean enable) {
    }

    public static void enableFcmPush(Context context, boolean enable) {
    }
}
