// Stand-in for XGBasicPushNotificationBuilder of the XG push SDK (com.tencent.android.tpush): no
// package registry serves it. Written from the app's calls: holds the notification settings.
package com.tencent.android.tpush;

public class XGBasicPushNotificationBuilder {
    private int smallIcon;
    private int largeIcon;
    private String tickerText;
    private String channelId;
    private String channelName;

    public XGBasicPushNotificationBuilder setSmallIcon(int icon) {
        smallIcon = icon;
        return this;
    }

    public XGBasicPushNotificationBuilder setNotificationLargeIcon(int icon) {
        largeIcon = icon;
        return this;
    }

    public XGBasicPushNotificationBuilder setTickerText(String text) {
        tickerText = text;
        return this;
    }

    public void setChannelId(String id) {
        channelId = id;
    }

    public void setChannelName(String name) {
        channelName = name;
    }
}
