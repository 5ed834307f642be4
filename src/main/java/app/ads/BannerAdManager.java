/*
 * Process-wide holder of a single banner AdView, created lazily through getInstance.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdView;

/**
 * Keeps one banner for the editor; the editor moves it into its own ad slot.
 */
public class BannerAdManager {
    public static BannerAdManager instance;

    public AdView adView;

    public static BannerAdManager getInstance() {
        if (instance == null) {
            instance = new BannerAdManager();
        }
        return instance;
    }

    public void loadBanner(Context context) {
        // Each call builds a fresh AdView that replaces the previous one. reloadBanner needs
        // loadBanner to have run first, because adView starts out null.
        adView = new AdView(context);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.loadAd();
    }

    public void reloadBanner() {
        adView.loadAd();
    }
}
