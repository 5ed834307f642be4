/*
 * Checks that the app shows its app-open, banner, interstitial and native ads only while the
 * sticker purchase flag is unset, and that interstitials keep a minimum interval. Each test starts
 * from EditorRig.setUp, which clears the ad and storage singletons, and from a stored rating,
 * because the banner and interstitial wait on it. tearDown clears the singletons again, so no test
 * sees another's ads. The helpers find the AppOpenManager among the application's lifecycle
 * callbacks and build a gallery over six new pictures, whose items are then checked for native ads
 * placed between them.
 */
package typo.swipe.type.curve.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.ads.InterstitialManager;
import app.ads.NativeAdManager;
import app.util.AppStorage;
import com.google.android.gms.ads.nativead.NativeAd;
import typo.swipe.type.curve.DrawTextActivity;
import typo.swipe.type.curve.GalleryActivity;
import typo.swipe.type.curve.MainActivity;
import typo.swipe.type.curve.R;
import typo.swipe.type.curve.ads.AppOpenManager;

/** Ads while unpaid, none when paid, and the interstitial interval. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {

    @Before
    public void setUp() {
        EditorRig.setUp();
        // Without the rating key the banner and interstitial would not appear, so the unpaid test
        // would fail for the wrong reason.
        EditorRig.rated();
    }

    @After
    public void tearDown() {
        EditorRig.reset();
    }

    /**
     * Reads the application's private list of registered lifecycle callbacks by reflection, since
     * the AppOpenManager is reachable only as one of them, and fails the test if none is
     * registered.
     */
    static AppOpenManager appOpenManager() {
        List<Object> callbacks = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        for (Object callback : callbacks) {
            if (callback instanceof AppOpenManager) return (AppOpenManager) callback;
        }
        throw new AssertionError("no AppOpenManager");
    }

    /**
     * Grants storage permission first, because with it denied the gallery leaves mediaItems null
     * (see HomeScreensTest), then writes six 8x8 JPEGs into the app's storage folder, enough
     * pictures for two ad slots.
     */
    static GalleryActivity galleryWithPictures() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = AppStorage.getStorageDir(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 6; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, "p" + i + ".jpg"))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // Runs the main looper's queued work so the gallery's items are in place before they are
        // read.
        EditorRig.idle();
        return gallery;
    }

    @Test
    public void whileUnpaidTheAppShowsAppOpenBannerInterstitialAndNativeAds() throws Exception {
        AppOpenManager appOpen = appOpenManager();
        // Keeps the preloaded app-open ad so the test can tell whether starting the editor used it
        // and loaded another.
        com.google.android.gms.ads.interstitial.InterstitialAd openAd = appOpen.appOpenAd;

        DrawTextActivity editor = EditorRig.startEditor();
        // The old ad has the manager as its callback and the manager now holds a different ad,
        // which the test takes to mean the ad was shown and then replaced.
        assertSame(appOpen, openAd.callback);
        assertNotSame(openAd, appOpen.appOpenAd);
        FrameLayout slot = editor.findViewById(R.id.forAds);
        // The banner must be the first child of the forAds slot and must have content of its own.
        assertSame(editor.adView, slot.getChildAt(0));
        assertTrue(editor.adView.getChildCount() > 0);
        // A positive last show time together with adClosed means an interstitial was shown and
        // closed while the editor started.
        assertTrue(InterstitialManager.instance.lastShowTime > 0);
        assertTrue(InterstitialManager.instance.adClosed);

        GalleryActivity gallery = galleryWithPictures();
        // Six pictures plus ads at index 1 and index 6 make eight items: picture 0, ad, four
        // pictures, ad, last picture.
        assertTrue(gallery.mediaItems.get(1) instanceof NativeAd);
        assertTrue(gallery.mediaItems.get(6) instanceof NativeAd);
        assertEquals(8, gallery.mediaItems.size());
    }

    @Test
    public void whenPaidNoAdIsShown() throws Exception {
        // Sets the purchase flag directly in the app's preferences and drops the cached
        // AppStorage, so the next getInstance reads the flag again.
        EditorRig.prefs().edit().putBoolean("key sticker purchase", true).commit();
        AppStorage.instance = null;
        AppOpenManager appOpen = appOpenManager();
        com.google.android.gms.ads.interstitial.InterstitialAd openAd = appOpen.appOpenAd;

        DrawTextActivity editor = EditorRig.startEditor();
        // When paid, the app-open ad is left as it was, the banner slot stays empty and no
        // interstitial manager is created.
        assertSame(openAd, appOpen.appOpenAd);
        assertEquals(0, ((FrameLayout) editor.findViewById(R.id.forAds)).getChildCount());
        assertNull(InterstitialManager.instance);

        // The home screen shows a native ad below its tip when unpaid (see HomeScreensTest); when
        // paid, the manager must hold none and the gallery must put none between the pictures.
        Robolectric.buildActivity(MainActivity.class).setup();
        EditorRig.idle();
        assertNull(NativeAdManager.instance.nativeAd);
        for (Object item : galleryWithPictures().mediaItems) {
            assertTrue(!(item instanceof NativeAd));
        }
    }

    @Test
    public void theInterstitialShowsOnlyOnceTheIntervalHasPassed() throws Exception {
        // A fresh manager lets the test set lastShowTime, which is kept in seconds, current
        // milliseconds divided by 1000.
        InterstitialManager manager = new InterstitialManager();
        InterstitialManager.instance = manager;
        long now = System.currentTimeMillis() / 1000L;
        // Thirty seconds ago lies inside the interval, so starting the editor must leave the time
        // unchanged.
        manager.lastShowTime = now - 30;
        EditorRig.startEditor();
        assertEquals(now - 30, manager.lastShowTime);

        // Sixty-one seconds ago lies past the interval, so the start must show an interstitial and
        // stamp the time with now or later.
        manager.lastShowTime = now - 61;
        EditorRig.startEditor();
        assertTrue(manager.lastShowTime >= now);
    }
}
