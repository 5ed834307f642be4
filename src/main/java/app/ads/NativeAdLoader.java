package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;
import java.util.List;

import d.d.b.d.a.f0.b_2;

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
        final List<b_2> ads = new ArrayList<>();
        new AdLoader(context, adUnitId, new AdLoader.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(b_2 ad) {
                ads.add(ad);
                if (ads.size() == count && listener != null) {
                    listener.onAdsLoaded(ads);
                }
            }
        }).loadAds(count);
    }
}
