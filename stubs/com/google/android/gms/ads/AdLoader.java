// Stand-in for Google Mobile Ads' AdLoader for native ads: loadAds(n) hands n placeholder ads (nativead.NativeAd) to the
// listener at once, without network.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public final OnNativeAdLoadedListener listener;

    public AdLoader(Context context, String adUnitId, OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * Listeners run synchronously within this call and count has no cap, unlike the SDK's
     * asynchronous loadAds.
     */
    public void loadAds(int count) {
        for (int i = 0; i < count; i++) {
            listener.onNativeAdLoaded(new NativeAd("Ad", "Sponsored"));
        }
    }
}
