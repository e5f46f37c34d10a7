// Stand-in for OWSplashAdListener of the OneWay ad SDK (mobi.oneway.export): no package registry
// serves it. Written from the app's calls.
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewaySdkError;

public interface OWSplashAdListener {
    void onAdShow();

    void onAdError(OnewaySdkError error, String message);

    void onAdClick();

    void onAdFinish();
}
