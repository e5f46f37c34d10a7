// Stand-in for OnewaySdk of the OneWay ad SDK (mobi.oneway.export): no package registry serves it.
// Written from the app's calls. Plain stand-in: nothing is set up, no ad is ever loaded.
package mobi.oneway.export.Ad;

import android.content.Context;

public final class OnewaySdk {
    private OnewaySdk() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void configure(Context context, String appId) {
    }
}
