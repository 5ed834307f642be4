/*
 * Shows a loaded interstitial whenever the count of started activities goes from zero to one while
 * isStickerPurchased is false, and loads a new one after it closes. The constructor hooks the
 * object into every activity's lifecycle and starts the first load, whose callback stores the ad.
 * The start and stop callbacks keep the count, and the object also serves as the shown ad's
 * content callback.
 */
package typo.swipe.type.curve.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.util.AppStorage;

/**
 * Shows a full-screen ad when the app comes to the foreground (its first activity starts), while
 * nothing is purchased, and loads the next one when it closes.
 */
public class AppOpenManager extends FullScreenContentCallback implements Application.ActivityLifecycleCallbacks {
    public final Application application;
    public InterstitialAd appOpenAd;
    public int startedActivities;
    public boolean showing;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    public void loadAd() {
        InterstitialAd.load(application, "YOUR_APP_OPEN_AD_UNIT_ID", new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                appOpenAd = ad;
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The increment is evaluated first, so the count rises on every start even when a later
        // test fails: with one activity already started it goes from 1 to 2 and nothing shows.
        if (startedActivities++ == 0 && !showing && appOpenAd != null
                && !AppStorage.getInstance(activity).isStickerPurchased()) {
            showing = true;
            appOpenAd.setFullScreenContentCallback(this);
            appOpenAd.show(activity);
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        showing = false;
        // Cleared before the reload, so a return to the foreground before the new ad arrives shows
        // nothing.
        appOpenAd = null;
        loadAd();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
