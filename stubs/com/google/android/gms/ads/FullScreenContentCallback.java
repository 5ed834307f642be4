// Stand-in for Google Mobile Ads' FullScreenContentCallback: told by the interstitial stand-in (InterstitialAd.show) that its ad closed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /**
     * Only dismissal exists here; the SDK's class also has show, failure, impression and click
     * callbacks.
     */
    public void onAdDismissedFullScreenContent() {
    }
}
