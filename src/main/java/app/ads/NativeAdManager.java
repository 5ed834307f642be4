/*
 * Loads a single native ad for the home tip card unless the sticker purchase is recorded, keeping
 * the latest ad in nativeAd. If holder is already set when the ad arrives, the ad is bound at
 * once; otherwise it is only stored.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;

import com.google.android.gms.ads.nativead.NativeAd;

import app.util.AppStorage;

/**
 * Keeps one native ad for the home tip card and binds it into holder when it arrives. Nothing is
 * loaded once the app is paid.
 */
public class NativeAdManager {
    public static NativeAdManager instance;

    public final String adUnitId;
    public NativeAdHolder holder;
    public NativeAd nativeAd;
    public boolean adFailed;

    public NativeAdManager(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(Context context) {
        if (AppStorage.getInstance(context).isStickerPurchased()) return;
        new AdLoader(context, adUnitId, new AdLoader.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                nativeAd = ad;
                // A successful load clears any earlier failure flag.
                adFailed = false;
                if (holder != null) {
                    // The size check runs at bind time, so whether the body shows follows the
                    // current screen metrics.
                    holder.getOrInflateAdView().bindAd(ad, holder.updateSizeCheck());
                }
            }
        }).loadAds(1);
    }
}
