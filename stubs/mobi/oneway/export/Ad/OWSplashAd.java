// Stand-in for OWSplashAd of the OneWay ad SDK (mobi.oneway.export): no package registry serves
// it. Written from the app's calls. Plain stand-in: no ad is shown; the listener hears (on the main
// thread, after show returns) that none loaded, so the splash moves on.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWSplashAd {
    private final String placementId;

    public OWSplashAd(String placementId) {
        this.placementId = placementId;
    }

    public void show(Activity activity, ViewGroup container, final OWSplashAdListener listener,
            int timeout) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdError(OnewaySdkError.NO_FILL, "no ad for " + placementId);
            }
        });
    }
}
