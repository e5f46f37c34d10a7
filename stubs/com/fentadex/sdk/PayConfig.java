// Stand-in for PayConfig of the fentadex pay SDK (com.fentadex.sdk): no package registry serves
// it. Written from the calls of EPayActivity and EPayAction. Plain stand-in: no channel list, no
// pay service (an empty base url), no discount.
package com.fentadex.sdk;

public final class PayConfig {
    public static String channels;
    public static String contractInfo;
    public static String queryMode;
    public static boolean queryDirectly;
    public static String wxLimitConfig;
    public static String wxLimitValue;
    public static long wxLimitInterval = 3000L;

    private PayConfig() {
    }

    public static boolean isChannelEnabled(PayType payType) {
        return false;
    }

    public static boolean isDiscountShown() {
        return false;
    }

    public static String getBaseUrl() {
        return "";
    }
}
