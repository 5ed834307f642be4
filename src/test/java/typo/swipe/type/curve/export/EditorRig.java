/*
 * Gives the editor and home tests one place to clear the app's static singletons, mount storage
 * through HostStandIns, write a known photo and start DrawTextActivity. Tests call setUp before
 * each case and reset after it, because otherwise the singletons would carry ads, storage or a
 * test purchase from one test into the next. startEditor and idleUntil turn the work queued on the
 * main looper into a wait for a condition the test can see.
 */
package typo.swipe.type.curve.export;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ads.BannerAdManager;
import app.ads.InterstitialManager;
import app.ads.NativeAdLoader;
import app.ads.NativeAdManager;
import app.util.AppStorage;
import host.HostStandIns;
import typo.swipe.type.curve.DrawTextActivity;

/**
 * Shared set-up of the editor tests: mounted storage, the host's media store, the app's singletons
 * cleared, and the editor started as the crop screen starts it.
 */
public final class EditorRig {
    /**
     * The fill colour of the photo writePhoto makes; tests compare pixels with it through a
     * tolerance, because the photo is stored as JPEG.
     */
    public static final int PHOTO_COLOR = 0xFF1E78C8;

    private EditorRig() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Clears every app singleton the tests touch, so each test builds them again from its own
     * preferences.
     */
    public static void reset() {
        AppStorage.instance = null;
        InterstitialManager.instance = null;
        BannerAdManager.instance = null;
        NativeAdLoader.instance = null;
        NativeAdManager.instance = null;
        d.a.a.a.d_2.setTestPurchase(null);
        d.a.a.a.d_2.setTestSkuDetails(null);
    }

    public static void setUp() {
        // Reset comes first, so storage is mounted onto a cleared app state.
        reset();
        HostStandIns.mountStorage(context());
    }

    /** Stores "key rating", which the app needs before it shows banner and interstitials. */
    public static void rated() {
        prefs().edit().putString("key rating", "key_rating").commit();
    }

    /**
     * The app's preferences file, named after the package; tests write the purchase and rating
     * keys here.
     */
    public static android.content.SharedPreferences prefs() {
        return context().getSharedPreferences(context().getPackageName(), Context.MODE_PRIVATE);
    }

    public static File writePhoto() throws Exception {
        // The 300 by 200 size is checked elsewhere to show the photo comes back unscaled, and
        // quality 100 keeps the colour close to PHOTO_COLOR.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(PHOTO_COLOR);
        // Always the same cache file, so each call overwrites the previous photo.
        File file = new File(context().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    public static Intent editorIntent(int mode) throws Exception {
        return editorIntent(mode, writePhoto());
    }

    /**
     * The photo goes in as a file Uri in the intent's data and the mode in extra "0": 0 for a new
     * photo, 1 to load the draft.
     */
    public static Intent editorIntent(int mode, File photo) {
        Intent intent = new Intent(context(), DrawTextActivity.class);
        intent.setData(Uri.fromFile(photo));
        intent.putExtra("0", mode);
        return intent;
    }

    /** Starts the editor on a new photo and waits until the photo is shown. */
    public static DrawTextActivity startEditor() throws Exception {
        return startEditor(writePhoto());
    }

    public static DrawTextActivity startEditor(File photo) throws Exception {
        // setup runs create, start and resume; gpuImageView turns visible only once the photo is
        // shown, so the method waits for that.
        ActivityController<DrawTextActivity> controller = Robolectric.buildActivity(DrawTextActivity.class, editorIntent(0, photo)).setup();
        DrawTextActivity activity = controller.get();
        idleUntil(() -> activity.gpuImageView.getVisibility() == android.view.View.VISIBLE);
        return activity;
    }

    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // real time: Robolectric's SystemClock moves only as far as the looper is run forward
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each pass runs 50 ms of main looper work, checks the condition, then sleeps briefly
            // so work on other threads can post its results; after ten seconds of real time the
            // test fails rather than hang.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            Thread.sleep(10);
        }
    }

    public static void idle() {
        // Runs only the tasks already due, without moving the looper clock forward as idleUntil
        // does.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
