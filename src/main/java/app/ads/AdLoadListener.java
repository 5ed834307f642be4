/*
 * Wires an interstitial's dismissal back into InterstitialManager: it marks the ad closed, drops
 * it and starts a reload, then releases any waiting ShareContinuation. The no-argument constructor
 * leaves manager null, so dismissal does nothing; that form suits the native-ads listener role.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.List;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ShareContinuation;

/**
 * Serves two roles: the native-ads listener of NativeAdLoader (onAdsLoaded, a no-op to override) and
 * the interstitial's full-screen callback, which on dismiss reloads the ad and lets the waiting
 * continuation go on.
 */
public class AdLoadListener extends FullScreenContentCallback {
    public InterstitialManager manager;
    public Activity activity;

    public AdLoadListener() {
    }

    public AdLoadListener(InterstitialManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    public void onAdsLoaded(List<NativeAd> ads) {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (manager == null) return;
        manager.adClosed = true;
        // A shown interstitial cannot be shown again, so the next one is loaded now.
        manager.interstitialAd = null;
        manager.loadAd(activity);
        if (manager.callback != null) {
            ShareContinuation callback = manager.callback;
            // Cleared before it runs, so a given continuation is used at most once.
            manager.callback = null;
            callback.onAdFinished();
        }
    }
}
