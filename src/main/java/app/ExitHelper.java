/*
 * Decides, on leaving the editor, whether to attempt an interstitial. It reuses the shared
 * InterstitialManager, creating it on first use, and refreshes its minimum gap from remote config
 * before each attempt.
 */
package app;

import app.ads.InterstitialManager;

import typo.swipe.type.curve.DrawTextActivity;

/**
 * Run when the editor is left by back without saving: as on entering the editor, an interstitial
 * may show (interval permitting) while unpaid and allowed.
 */
public class ExitHelper {
    public final DrawTextActivity activity;

    public ExitHelper(DrawTextActivity activity) {
        this.activity = activity;
    }

    public void onExit() {
        // Paid users never reach the ad, and hasRatedApp must also return true.
        if (!activity.stickerPurchased && activity.hasRatedApp()) {
            if (InterstitialManager.instance == null) {
                InterstitialManager.instance = new InterstitialManager();
            }
            InterstitialManager manager = InterstitialManager.instance;
            // Read again on every exit, so a changed remote value applies to the next attempt;
            // showInterstitial compares it in seconds.
            manager.interval = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getLong("p_interval");
            manager.showInterstitial(activity);
        }
    }
}
