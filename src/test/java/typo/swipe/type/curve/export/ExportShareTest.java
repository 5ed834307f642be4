/*
 * Checks that the editor's composition is exported to a JPEG, and checks the share screen that
 * follows. drawLine and near are shared with DraftTest: drawLine drags a level stroke across a
 * text layer with synthetic touch events, and near compares colours with a tolerance that absorbs
 * JPEG and filter rounding. export presses Done and then the gallery button of the export dialog,
 * and returns the intent the editor starts. The first test samples the saved file for photo, text
 * and sticker pixels. The second drives the share screen's share, home and rating actions, where
 * the rating dialog appears only on a later visit and only until a rating is stored.
 */
package typo.swipe.type.curve.export;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import app.ads.InterstitialManager;
import app.editor.panel.ExportDialogFragment;
import app.util.AppStorage;
import typo.swipe.type.curve.DrawTextActivity;
import typo.swipe.type.curve.MainActivity;
import typo.swipe.type.curve.R;
import typo.swipe.type.curve.ShareActivity;

/** Export, and the share screen with its rating prompt. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportShareTest {

    @Before
    public void setUp() {
        EditorRig.setUp();
    }

    @After
    public void tearDown() {
        EditorRig.reset();
    }

    /**
     * All events share one timestamp; the stroke runs at mid height from x 5 to width minus 5 with
     * a move every 20 pixels, so a layer 100 wide gets moves at 20, 40, 60 and 80 and the up at
     * 95.
     */
    static void drawLine(View layer) {
        long t = SystemClock.uptimeMillis();
        float y = layer.getHeight() / 2f;
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int x = 20; x < layer.getWidth(); x += 20) {
            layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, layer.getWidth() - 5, y, 0));
    }

    /**
     * Sums the absolute red, green and blue differences and ignores alpha; below 60 counts as
     * near, so (100,100,100) against (110,90,100) gives 20 and passes.
     */
    static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) < 60;
    }

    /** Done, then Save to gallery: returns the Intent that the export starts. */
    static Intent export(DrawTextActivity editor) throws InterruptedException {
        editor.findViewById(R.id.vi_done_in_home).performClick();
        EditorRig.idle();
        ((ExportDialogFragment) editor.getFragmentManager().findFragmentByTag("export")).galleryButton.performClick();
        // The export completes later, so this polls until the editor has started its next
        // activity.
        EditorRig.idleUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        return shadowOf(editor).getNextStartedActivity();
    }

    @Test
    public void exportDrawsTheCompositionIntoAJpegThenOpensShareAfterTheInterstitial() throws Exception {
        // Rated so the interstitial may show; with lastShowTime set to 0 the interval is long
        // past, so the export must pass through an interstitial.
        EditorRig.rated();
        DrawTextActivity editor = EditorRig.startEditor();
        drawLine(editor.getTextView(0));
        editor.loadSticker("sticker_free", "circle.png", false, 0);
        Bitmap sticker = BitmapFactory.decodeStream(editor.getAssets().open("sticker_free/circle.png"));
        int stickerColor = sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2);
        InterstitialManager.instance.lastShowTime = 0;
        // The "Invert" filter (filters/6.acv) is applied: the export saves the filtered photo.
        int filtered = Color.rgb(255 - Color.red(EditorRig.PHOTO_COLOR), 255 - Color.green(EditorRig.PHOTO_COLOR), 255 - Color.blue(EditorRig.PHOTO_COLOR));
        // Tab 2 shows the filter panel, and row 6 of its list is the filter used here; the wait
        // ends once the shown picture's corner pixel is near the inverted colour.
        editor.tabBar.setModelIndex(2);
        RecyclerView filters = editor.filterPanel.filterRecycler;
        filters.getChildAt(6).findViewById(R.id.imgv_background).performClick();
        ImageView shown = (ImageView) editor.gpuImageView.getChildAt(0);
        EditorRig.idleUntil(() -> near(((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(1, 1), filtered));

        Intent share = export(editor);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen receives the saved file's path in extra "image share", and that file
        // must lie in the app's storage folder.
        File saved = new File(share.getStringExtra("image share"));
        assertEquals(AppStorage.getStorageDir(editor), saved.getParentFile());
        assertTrue(editor.isFinishing());
        // the interstitial was shown (interval passed) and its closing let the share go on
        assertTrue(InterstitialManager.instance.lastShowTime > 0);
        // the temporary GPU picture is gone
        File temp = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CurveText/Temp/savetemp.jpg");
        assertFalse(temp.exists());

        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // Every third pixel in each direction is sampled; more than half must be the inverted
        // photo, and over one in a thousand must be white text and over one in a thousand the
        // sticker's centre colour. The checks run in order, so each pixel counts at most once.
        int photo = 0, text = 0, stickerPixels = 0, all = 0;
        for (int x = 0; x < jpeg.getWidth(); x += 3) {
            for (int y = 0; y < jpeg.getHeight(); y += 3) {
                int p = jpeg.getPixel(x, y);
                all++;
                if (near(p, filtered)) photo++;
                else if (near(p, Color.WHITE)) text++;
                else if (near(p, stickerColor)) stickerPixels++;
            }
        }
        assertTrue("photo", photo > all / 2);
        assertTrue("text", text > all / 1000);
        assertTrue("sticker", stickerPixels > all / 1000);
    }

    @Test
    public void shareScreenSharesAContentUriGoesHomeAndAsksForARatingOnALaterShare() throws Exception {
        // A fresh export's saved picture is used as input for three share screens in turn; no
        // rating is stored at the start of this test.
        Intent intent = export(EditorRig.startEditor());
        File picture = new File(intent.getStringExtra("image share"));

        ShareActivity first = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // On the first visit no rating dialog is added under the tag title.
        assertNull(first.getFragmentManager().findFragmentByTag("title"));
        // Share must start a chooser whose inner intent carries a content Uri from the app's
        // provider, and the bytes read through that Uri must equal the saved file.
        first.findViewById(R.id.imv_share).performClick();
        Intent chooser = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("typo.swipe.type.curve.provider", stream.getAuthority());
        try (InputStream in = EditorRig.context().getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
        first.findViewById(R.id.fl_home_share).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // A later visit with no stored rating shows the dialog; five stars must open the app's
        // market details page, store key rating and remove the dialog.
        ShareActivity later = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        EditorRig.idle();
        DialogFragment rating = (DialogFragment) later.getFragmentManager().findFragmentByTag("title");
        assertNotNull(rating);
        ((RatingBar) rating.getDialog().findViewById(R.id.ratingBar)).setRating(5);
        EditorRig.idle();
        assertEquals(Uri.parse("market://details?id=typo.swipe.type.curve"), shadowOf(later).getNextStartedActivity().getData());
        assertNotNull(EditorRig.prefs().getString("key rating", null));
        assertNull(later.getFragmentManager().findFragmentByTag("title"));

        // Once key rating is stored, no dialog appears on a further visit.
        ShareActivity rated = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        EditorRig.idle();
        assertNull(rated.getFragmentManager().findFragmentByTag("title"));
    }
}
