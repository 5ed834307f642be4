/*
 * Requests count native ads through a single AdLoader and collects them in a list local to that
 * call, so overlapping loadAds calls never mix their results.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Loads a batch of native ads for the lists and hands them to listener once all have arrived.
 */
public class NativeAdLoader {
    public static NativeAdLoader instance;

    public final String adUnitId;
    public AdLoadListener listener;

    public NativeAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAds(Context context, final int count) {
        final List<NativeAd> ads = new ArrayList<>();
        new AdLoader(context, adUnitId, new AdLoader.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                ads.add(ad);
                // Fires only when the count is reached exactly; with count 3, the call comes on
                // the third ad. If fewer ads arrive, the listener is never called, and a listener
                // set after the last ad misses them.
                if (ads.size() == count && listener != null) {
                    listener.onAdsLoaded(ads);
                }
            }
        }).loadAds(count);
    }
}
