package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import d.d.b.d.a.d0.a;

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
    public a interstitialAd;
    public ShareContinuation callback;

    public void loadAd(Activity activity) {
        a.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(a ad) {
                interstitialAd = ad;
            }
        });
    }

    public void showInterstitial(Activity activity) {
        if (interstitialAd == null) {
            loadAd(activity);
        }
        long now = System.currentTimeMillis() / 1000L;
        if (interstitialAd != null && now - lastShowTime >= interval) {
            // Nothing waits on this show.
            callback = null;
            interstitialAd.a(new AdLoadListener(this, activity));
            adClosed = false;
            lastShowTime = now;
            interstitialAd.b(activity);
        }
    }
}
