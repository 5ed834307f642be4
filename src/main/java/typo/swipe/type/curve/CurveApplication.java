/*
 * Sets up process-wide state once, when the app process starts: a device identifier string, remote
 * configuration, ads for users without a sticker purchase, a shared HTTP client and crash
 * reporting. The static fields deviceHash and httpClient stay null until onCreate assigns them, so
 * other code should read them only after the application has been created. Both ad paths depend on
 * one purchase check made at startup.
 */
package typo.swipe.type.curve;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import d.d.b.d.a.q;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.ads.NativeAdManager;
import app.util.AppStorage;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import typo.swipe.type.curve.ads.AppOpenManager;

public class CurveApplication extends Application {
    public static String deviceHash = null;
    public static OkHttpClient httpClient = null;
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The value is q.a applied to the secure Android ID, then upper-cased, and kept for the
        // whole process.
        deviceHash = q.a(Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID)).toUpperCase();

        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        // The settings and defaults are applied asynchronously before fetchAndActivate is called.
        // Because the fetch result is ignored, reads use the XML defaults until a fetch activates.
        // With a 3600-second minimum interval, a fetch within an hour of the last one is served
        // from cached values.
        mFirebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.default_config);
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
            }
        });

        // The purchase flag is read once here and gates both the native ad load and the app-open
        // manager below.
        boolean isPurchased = AppStorage.getInstance(getApplicationContext()).isStickerPurchased();
        if (!isPurchased) {
            q.q(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    // The manager is created only if it does not exist yet, so a repeated callback
                    // reuses the same instance and just loads again.
                    if (NativeAdManager.instance == null)
                        NativeAdManager.instance = new NativeAdManager("YOUR_MAIN_NATIVE_AD_UNIT_ID");
                    NativeAdManager.instance.loadAd(getApplicationContext());
                }
            });
        }

        // Network
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // The disk cache is 10 * 1024 * 1024 = 10,485,760 bytes, kept under okhttp_cache in the
        // app's cache directory.
        Cache cache = new Cache(new File(getApplicationContext().getCacheDir(), "okhttp_cache"), 10 * 1024 * 1024);

        int connectTimeout = 10;    // 10s
        int readTimeout = 10;  // 10s
        int writeTimeout = 10;      // 10s

        clientBuilder.cache(cache);
        clientBuilder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        clientBuilder.readTimeout(readTimeout, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(writeTimeout, TimeUnit.SECONDS);

        // The client is published only after the cache and all three 10-second timeouts are set on
        // the builder.
        httpClient = clientBuilder.build();

        // No reference is kept here, and the manager is created only for users who have not bought
        // stickers.
        if (!isPurchased)
            new AppOpenManager(this);

        FirebaseCrashlytics Feeling = FirebaseCrashlytics.getInstance();
        Feeling.setCrashlyticsCollectionEnabled(true);
    }

}
