// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: receives the ad that InterstitialAd.load makes.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    /**
     * The SDK's load callback also has onAdFailedToLoad; this one has none.
     */
    public abstract void onAdLoaded(InterstitialAd ad);
}
