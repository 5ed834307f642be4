// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: receives the ad that d.d.b.d.a.d0.a.load makes.
package com.google.android.gms.ads.interstitial;

import d.d.b.d.a.d0.a;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(a ad);
}
