// Stand-in for Google Mobile Ads' InterstitialAd (short name d.d.b.d.a.d0.a): loads at once without network;
// showing it closes it straight away, telling the full-screen callback.
package d.d.b.d.a.d0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class a {
    public FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, InterstitialAdLoadCallback loadCallback) {
        loadCallback.onAdLoaded(new a());
    }

    // setFullScreenContentCallback
    public void a(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    // show(activity)
    public void b(Activity activity) {
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
