/*
 * Lazily shared manager that loads one interstitial asynchronously and limits how often it is
 * shown. A show attempt that finds no ad only starts a load. The ad can therefore appear only on a
 * later attempt, after onAdLoaded has filled interstitialAd.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ShareContinuation;

/**
 * Holds one interstitial and shows it at most once per interval (seconds, remote config
 * "p_interval"). callback runs when a shown ad is closed.
 */
public class InterstitialManager {
    public static InterstitialManager instance;

    public long interval;
    public long lastShowTime;
    public boolean adClosed;
    public InterstitialAd interstitialAd;
    public ShareContinuation callback;

    public void loadAd(Activity activity) {
        InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }

    public void showInterstitial(Activity activity) {
        if (interstitialAd == null) {
            loadAd(activity);
        }
        // Measured in seconds, like interval. With lastShowTime 0, the first loaded ad shows at
        // once; with interval 60, a show at t=1000 blocks further shows until t=1060.
        long now = System.currentTimeMillis() / 1000L;
        if (interstitialAd != null && now - lastShowTime >= interval) {
            // Nothing waits on this show.
            callback = null;
            interstitialAd.setFullScreenContentCallback(new AdLoadListener(this, activity));
            // Set to false here so that AdLoadListener can set it back to true when this show is
            // dismissed.
            adClosed = false;
            lastShowTime = now;
            interstitialAd.show(activity);
        }
    }
}
