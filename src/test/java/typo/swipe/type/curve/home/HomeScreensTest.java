/*
 * Runs the home screen and each screen it opens (album picker, crop, gallery and more apps)
 * against what HostStandIns provides: mounted storage, an installed media store with sample
 * pictures, and a local server for the more apps list and the tip image. Navigation goes through
 * real clicks: open builds MainActivity, presses a button and builds the activity that click
 * started after checking its class, and next does the same from any screen. Pictures load
 * asynchronously, so awaitPicture waits for a loaded bitmap. The tests also check the rules the
 * screens rely on: the shared HTTP client's cache and timeouts, ads only while unpaid, the storage
 * permission grant, and the errors for a missing picture or an unreachable server.
 */
package typo.swipe.type.curve.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.ads.NativeAdManager;
import app.gallery.adapter.GalleryImage;
import app.util.AppStorage;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import host.HostStandIns;
import host.MediaStoreStandIn;
import k.a.a.a.q.a.AlbumItem;
import k.a.a.a.q.a.ImageItem;
import moreapps.MoreAppsServer;
import typo.swipe.type.curve.CropActivity;
import typo.swipe.type.curve.CurveApplication;
import typo.swipe.type.curve.DrawTextActivity;
import typo.swipe.type.curve.GalleryActivity;
import typo.swipe.type.curve.MainActivity;
import typo.swipe.type.curve.MainAlbumActivity;
import typo.swipe.type.curve.MoreAppActivity;
import typo.swipe.type.curve.R;
import typo.swipe.type.curve.ShareActivity;
import typo.swipe.type.curve.export.EditorRig;

/** App start, album picker, crop, gallery and more apps, each run from the home screen, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreensTest {
    /**
     * The Robolectric application, used for preferences, the media store and file locations.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** Waits until the image loader has put a picture (not its placeholder) in the view. */
    static void awaitPicture(ImageView view) throws InterruptedException {
        // Relies on the loader setting a BitmapDrawable only for the real picture, and gives up
        // after EditorRig's ten seconds.
        EditorRig.idleUntil(() -> view.getDrawable() instanceof BitmapDrawable);
    }

    /** Clicks the home button and builds the screen it starts. */
    <T extends Activity> T open(int button, Class<T> type) {
        // A new home screen on each call, so each click starts from a fresh activity.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(button).performClick();
        return next(home, type);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next started intent, fails if it names another class, then builds that class
        // from the same intent so it sees the same extras and data.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view with this id in row i of the list. */
    static <T extends View> T cell(RecyclerView list, int i, int id) {
        // Row i is the i-th child currently laid out, which matches adapter position i while the
        // list is at its top.
        return list.getChildAt(i).findViewById(id);
    }

    /** Opens the picker from home and the Camera album in it. */
    MainAlbumActivity pickerOnCamera() throws Exception {
        // The picker must list three entries, two folders and the ad at index 1, before the Camera
        // album at index 2 is opened.
        MainAlbumActivity picker = open(R.id.btn_new, MainAlbumActivity.class);
        EditorRig.idleUntil(() -> picker.albums.size() == 3);
        ImageView camera = cell(picker.findViewById(R.id.gridview_1), 2, R.id.media_photo_image);
        // The cover is awaited before the click so the album row is fully bound.
        awaitPicture(camera);
        camera.performClick();
        return picker;
    }

    @Test
    public void setupAndHomeWithTipOfTheDay() throws Exception {
        // The shared client must have a cache and ten second connect, read and write timeouts.
        assertNotNull(CurveApplication.httpClient.cache());
        assertEquals(10_000, CurveApplication.httpClient.connectTimeoutMillis());
        assertEquals(10_000, CurveApplication.httpClient.readTimeoutMillis());
        assertEquals(10_000, CurveApplication.httpClient.writeTimeoutMillis());

        // The tip image's address in res/xml/default_config is served on this machine's port 8089.
        MoreAppsServer server = HostStandIns.startMoreAppsServer(8089);
        // Idling after setup lets the tip load before its text is read; the text must equal the
        // remote config's tip_today value.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity home = controller.get();
        String tip = ((TextView) home.findViewById(R.id.tip_body)).getText().toString();
        assertFalse(tip.isEmpty());
        assertEquals(FirebaseRemoteConfig.getInstance().getString("tip_today"), tip);
        // The server is stopped in finally so a failed wait does not leave port 8089 taken for
        // later tests.
        try {
            awaitPicture(home.findViewById(R.id.tip_image));
        } finally {
            server.stop();
        }
        // The tip's ad comes below the tip's text, not over it.
        View text = home.findViewById(R.id.tip_body), ad = NativeAdManager.instance.holder.container;
        // Window coordinates: the ad's top must be at or below the text's bottom, so text at y 400
        // and 120 tall puts the ad at 520 or lower.
        int[] textAt = new int[2], adAt = new int[2];
        text.getLocationInWindow(textAt);
        ad.getLocationInWindow(adAt);
        assertTrue(ad.getHeight() > 0 && adAt[1] >= textAt[1] + text.getHeight());
        // With no draft file, continue stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.btn_continue).getVisibility());

        // An empty myData.json is enough: after pause and resume, continue must show and must
        // start the editor in mode 1.
        new FileOutputStream(new File(home.getFilesDir(), "myData.json")).close();
        controller.pause().resume();
        home.findViewById(R.id.btn_continue).performClick();
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(DrawTextActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(1, editor.getExtras().getInt("0"));
    }

    @Test
    public void adsAreSetUpOnlyWhileUnpaid() {
        // Both states run against a new CurveApplication attached to the running app's base
        // context, with AppStorage and NativeAdManager cleared first so onCreate reads the fresh
        // preference.
        for (boolean paid : new boolean[]{true, false}) {
            app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("key sticker purchase", paid).commit();
            AppStorage.instance = null;
            NativeAdManager.instance = null;
            CurveApplication fresh = new CurveApplication();
            fresh.attachBaseContext(app.getBaseContext());
            fresh.onCreate();
            // Paid must leave NativeAdManager unset and unpaid must create it.
            assertEquals(paid, NativeAdManager.instance == null);
        }
    }

    @Test
    public void albumPickerGroupsFoldersAndListsPhotosNewestFirst() throws Exception {
        List<File> samples = HostStandIns.installMediaStore(app);
        MainAlbumActivity picker = pickerOnCamera();

        // Newest folder first; Temp is left out; an ad sits at index 1.
        AlbumItem screenshots = (AlbumItem) picker.albums.get(0);
        AlbumItem camera = (AlbumItem) picker.albums.get(2);
        assertTrue(picker.albums.get(1) instanceof NativeAd);
        // Each album keeps its folder name, its picture count and its newest picture as cover:
        // sample 4 for Screenshots and sample 2 for Camera.
        assertEquals("Screenshots", screenshots.folderName);
        assertEquals(2, screenshots.count);
        assertEquals(samples.get(4).getPath(), screenshots.coverPath);
        assertEquals("Camera", camera.folderName);
        assertEquals(3, camera.count);
        assertEquals(samples.get(2).getPath(), camera.coverPath);

        // The flipper's second child is the photo grid, titled with the album name; its photos are
        // newest first, samples 2, 1 and 0, with index 1 not checked.
        assertEquals(1, picker.flipper.getDisplayedChild());
        assertEquals("Camera", picker.titleText.getText().toString());
        assertEquals(samples.get(2).getPath(), ((ImageItem) picker.photos.get(0)).path);
        assertEquals(samples.get(1).getPath(), ((ImageItem) picker.photos.get(2)).path);
        assertEquals(samples.get(0).getPath(), ((ImageItem) picker.photos.get(3)).path);

        // Back inside an album returns to the album list and its title rather than leaving the
        // picker.
        picker.onBackPressed();
        assertEquals(0, picker.flipper.getDisplayedChild());
        assertEquals("Album", picker.titleText.getText().toString());
        // The home button must start the home screen with FLAG_ACTIVITY_CLEAR_TOP.
        picker.findViewById(R.id.imv_show_home_album).performClick();
        Intent home = shadowOf(picker).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void cropThePickedPhotoAndOpenTheEditorOnIt() throws Exception {
        List<File> samples = HostStandIns.installMediaStore(app);
        MainAlbumActivity picker = pickerOnCamera();
        // Tapping the first photo, sample 2, must finish the picker and start the crop screen with
        // that photo's path in extra image.
        cell(picker.findViewById(R.id.gridview), 0, R.id.imgThumbnail).performClick();
        assertTrue(picker.isFinishing());
        CropActivity crop = next(picker, CropActivity.class);
        assertEquals(samples.get(2).getPath(), crop.getIntent().getStringExtra("image"));
        // Idling lets the cropper load the picture and work out its fit before the drag.
        shadowOf(Looper.getMainLooper()).idle();

        // Drag from the picture's top-left corner to its middle: the white quarter.
        float[] fit = crop.fit();
        int w = crop.picture.getWidth(), h = crop.picture.getHeight();
        long t = SystemClock.uptimeMillis();
        crop.cropImage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fit[1], fit[2], 0));
        crop.cropImage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, fit[1] + w / 2f * fit[0], fit[2] + h / 2f * fit[0], 0));
        crop.findViewById(R.id.btn_crop_done).performClick();

        // The crop screen must start the editor in mode 0 on the cropped file, which must be half
        // the picture's size within one pixel and white at its centre (red and blue above 240).
        Intent editor = shadowOf(crop).getNextStartedActivity();
        assertEquals(DrawTextActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(0, editor.getExtras().getInt("0"));
        Bitmap cropped = BitmapFactory.decodeFile(editor.getData().getPath());
        assertEquals(w / 2f, cropped.getWidth(), 1);
        assertEquals(h / 2f, cropped.getHeight(), 1);
        assertTrue(Color.red(cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2)) > 240
                && Color.blue(cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2)) > 240);
    }

    @Test
    public void missingPictureGivesImageError() throws Exception {
        List<File> samples = HostStandIns.installMediaStore(app);
        MainAlbumActivity picker = pickerOnCamera();
        // Deleting the Camera album's newest sample after the list is built leaves the first
        // thumbnail pointing at a missing file; the click must toast Image error and start
        // nothing.
        assertTrue(samples.get(2).delete());
        cell(picker.findViewById(R.id.gridview), 0, R.id.imgThumbnail).performClick();
        assertEquals("Image error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        // The cropper itself, given a file that is no picture.
        File notAPicture = new File(app.getCacheDir(), "note.jpg");
        // Four text bytes under a .jpg name, which the cropper must fail to decode, then toast
        // Image error and finish.
        new FileOutputStream(notAPicture).write("text".getBytes());
        // Clears the earlier toast so the check below sees only the cropper's.
        ShadowToast.reset();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent(app, CropActivity.class).putExtra("image", notAPicture.getPath())).setup().get();
        assertEquals("Image error", ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void galleryOfSavedPictures() throws Exception {
        // Storage permission is granted before the gallery opens, and each saved JPEG is scanned
        // into MediaStoreStandIn so both the gallery and the later delete find it.
        HostStandIns.installMediaStore(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File saved = new File(AppStorage.getStorageDir(app), name);
            try (FileOutputStream out = new FileOutputStream(saved)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            MediaStoreStandIn.scan(app, saved.getPath());
        }
        GalleryActivity gallery = open(R.id.btn_gallery, GalleryActivity.class);
        // Two pictures with an ad between them (unpaid).
        assertEquals(3, gallery.mediaItems.size());
        assertTrue(gallery.mediaItems.get(1) instanceof NativeAd);
        RecyclerView grid = gallery.findViewById(R.id.rcv_gallery);
        // Item 0 is the first picture; the steps below click, select and delete it through its
        // grid cell.
        GalleryImage first = (GalleryImage) gallery.mediaItems.get(0);

        ImageView picture = cell(grid, 0, R.id.image_in);
        awaitPicture(picture);
        // A plain click opens the share screen with the picture's path and flag "1".
        picture.performClick();
        Intent share = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(first.path, share.getStringExtra("image share"));
        assertEquals("1", share.getStringExtra("flag"));

        // A long click enters selection mode with that picture selected and shows the option bar;
        // cancel undoes both.
        picture.performLongClick();
        assertTrue(gallery.selectionMode && first.selected);
        assertEquals(View.VISIBLE, gallery.optionLayout.getVisibility());
        gallery.findViewById(R.id.tv_cancel).performClick();
        assertFalse(gallery.selectionMode || first.selected);
        assertEquals(View.GONE, gallery.optionLayout.getVisibility());

        // Deleting a selected picture must remove the file, shrink the list from three items to
        // two and remove its media store row.
        cell(grid, 0, R.id.image_in).performLongClick();
        gallery.findViewById(R.id.tv_delete).performClick();
        assertFalse(new File(first.path).exists());
        assertEquals(2, gallery.mediaItems.size());
        try (Cursor row = app.getContentResolver().query(MediaStoreStandIn.IMAGES, null, "_data=?", new String[]{first.path}, null)) {
            assertEquals(0, row.getCount());
        }

        // Back must start the home screen.
        gallery.findViewById(R.id.imv_back).performClick();
        Intent home = shadowOf(gallery).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void grantingStorageInTheSystemDialogFillsTheGallery() throws Exception {
        HostStandIns.installMediaStore(app);
        // With storage denied, the gallery is built without loading, so mediaItems stays null.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new FileOutputStream(new File(AppStorage.getStorageDir(app), "a.jpg")).close();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_gallery).performClick();
        ActivityController<GalleryActivity> screen = Robolectric.buildActivity(GalleryActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        assertNull(screen.get().mediaItems);

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Calls the permission result directly with request code 100 and the screen's own
        // permission list; after the grant and an idle, the one file written earlier must be
        // listed.
        screen.get().onRequestPermissionsResult(100, screen.get().permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.get().mediaItems.size());
    }

    @Test
    public void moreAppsFromTheServer() throws Exception {
        // Port 0 lets the system pick a free port, and the server is stopped in finally however
        // the test ends.
        MoreAppsServer server = HostStandIns.startMoreAppsServer(0);
        try {
            MoreAppActivity more = open(R.id.btn_more_apps, MoreAppActivity.class);
            // The list is ready once the loading view is gone; row 0 is built straight from the
            // adapter so its name, description and logo can be read.
            EditorRig.idleUntil(() -> more.loadingView.getVisibility() == View.GONE);
            ListView list = more.appList;
            assertEquals(3, list.getAdapter().getCount());
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("PHOTO FRAMES", ((TextView) row.findViewById(R.id.tv_name_app)).getText().toString());
            assertEquals("Frames and borders for your photos.", ((TextView) row.findViewById(R.id.tv_Description)).getText().toString());
            ImageView logo = row.findViewById(R.id.imv_logo_app);
            awaitPicture(logo);

            // Clicking a row must open the market details page for that app's id.
            list.performItemClick(row, 0, 0);
            Intent store = shadowOf(more).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(Uri.parse("market://details?id=com.example.photoframes"), store.getData());

            more.findViewById(R.id.imb_back_more).performClick();
            assertTrue(more.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void unreachableServerGivesAnEmptyList() throws Exception {
        MoreAppsServer server = HostStandIns.startMoreAppsServer(0);
        // Stopping the server at once means the load must fail; the list must then end empty with
        // the loading view hidden.
        server.stop();
        MoreAppActivity more = open(R.id.btn_more_apps, MoreAppActivity.class);
        EditorRig.idleUntil(() -> more.loadingView.getVisibility() == View.GONE);
        assertEquals(0, more.appList.getAdapter().getCount());
    }
}
