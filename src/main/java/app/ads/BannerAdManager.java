package app.ads;

import android.content.Context;

import d.d.b.d.a.i_2;

/**
 * Keeps one banner for the editor; the editor moves it into its own ad slot.
 */
public class BannerAdManager {
    public static BannerAdManager instance;

    public i_2 adView;

    public static BannerAdManager getInstance() {
        if (instance == null) {
            instance = new BannerAdManager();
        }
        return instance;
    }

    public void loadBanner(Context context) {
        adView = new i_2(context);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.loadAd();
    }

    public void reloadBanner() {
        adView.loadAd();
    }
}
