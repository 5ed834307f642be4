// Stand-in for Google Mobile Ads' AdLoader for native ads: loadAds(n) hands n placeholder ads (d.d.b.d.a.f0.b_2) to the
// listener at once, without network.
package com.google.android.gms.ads;

import android.content.Context;

import d.d.b.d.a.f0.b_2;

public class AdLoader {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(b_2 ad);
    }

    public final OnNativeAdLoadedListener listener;

    public AdLoader(Context context, String adUnitId, OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void loadAds(int count) {
        for (int i = 0; i < count; i++) {
            listener.onNativeAdLoaded(new b_2("Ad", "Sponsored"));
        }
    }
}
