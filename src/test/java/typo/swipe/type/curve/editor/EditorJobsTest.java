/*
 * Robolectric tests with native graphics that drive the editor as a user does and then check its
 * fields and drawn pixels. Each test writes a 200x300 striped photo and starts the editor on it
 * through EditorRig. It then dispatches synthetic one- or two-finger touches, clicks views inside
 * RecyclerView rows or moves seek bars. The helpers below build those events, count the inked
 * pixels of a drawn view and read one pixel of the shown photo. Work the editor finishes later is
 * waited for by idling the main looper or with EditorRig.idleUntil, and colour checks allow each
 * channel to differ by 2.
 */
package typo.swipe.type.curve.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.curve.text.editor.view.sticker.StickerView;
import app.curve.text.editor.view.text.DragTextView;
import app.curve.text.editor.view.text.ShapeTextView;
import app.gesture.EdgeGestureDetector;
import app.util.AppResources;
import typo.swipe.type.curve.DrawTextActivity;
import typo.swipe.type.curve.R;
import typo.swipe.type.curve.export.EditorRig;

/** The editor's jobs (curved text, layers, style, shape text, stickers, filters, adjust), each from the editor's entry intent (as the crop screen starts it), and its rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorJobsTest {

    @Before
    public void setUp() {
        EditorRig.setUp();
    }

    /** The editor on a 200x300 photo of 10 px wide stripes, whose edges sharpening and blur change. */
    private static DrawTextActivity startEditor() throws Exception {
        // Written to the cache folder as a PNG, so the editor opens a real file.
        File picture = new File(EditorRig.context().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 300; y++) bitmap.setPixel(x, y, x / 10 % 2 == 0 ? Color.rgb(60, 120, 180) : Color.rgb(200, 90, 40));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return EditorRig.startEditor(picture);
    }

    /**
     * One pointer at view coordinates (x, y), with the down time and the event time both set to
     * now; the obtained event is recycled after dispatch.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Takes an even number of coordinates, at least one pair. The first pair is DOWN, each later
     * pair a MOVE, and UP repeats the last point, so five points give one DOWN, four MOVEs and one
     * UP.
     */
    private static void stroke(View view, float... xy) {
        touch(view, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) touch(view, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        touch(view, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    private static void twoFingers(View view, int action, float x0, float y0, float x1, float y1) {
        MotionEvent event = fingers(action, x0, y0, x1, y1);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Two pointers with ids 0 and 1; for a second finger landing, callers pass ACTION_POINTER_DOWN
     * with the pointer index shifted in.
     */
    private static MotionEvent fingers(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[][] at = {{x0, y0}, {x1, y1}};
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = at[i][0];
            coords[i].y = at[i][1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * The row is a child index of the laid-out list, which equals the adapter position only while
     * the list shows its first row at the top.
     */
    private static void clickRow(RecyclerView list, int row, int id) {
        list.getChildAt(row).findViewById(id).performClick();
    }

    /**
     * Draws the view into a bitmap of its size and counts pixels with any alpha on every second
     * row and column, so an opaque 40x40 area counts 400.
     */
    private static int inkPixels(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int ink = 0;
        for (int x = 0; x < bitmap.getWidth(); x += 2)
            for (int y = 0; y < bitmap.getHeight(); y += 2) if (Color.alpha(bitmap.getPixel(x, y)) > 0) ink++;
        return ink;
    }

    /**
     * Reads pixel (10, 10) of the bitmap shown by the first child of gpuImageView, which must be
     * an ImageView holding a BitmapDrawable.
     */
    private static int shownPixel(DrawTextActivity activity) {
        ImageView shown = (ImageView) activity.gpuImageView.getChildAt(0);
        return ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(10, 10);
    }

    @Test
    public void aDrawnLineCarriesTheTypedTextAndTheToggleMovesIt() throws Exception {
        DrawTextActivity activity = startEditor();
        DragTextView layer = activity.getTextView(0);
        View layers = activity.envelopLayout;
        // The layer box has the 2:3 shape of the 200x300 photo, within 0.02.
        assertEquals(2f / 3, (float) layers.getWidth() / layers.getHeight(), 0.02f);
        assertEquals(layers.getHeight(), layer.getHeight());
        // no line yet: the layer draws nothing
        assertEquals(0, inkPixels(layer));

        // Five points from (20, 60) to (140, 100) give one stored path of four quadratic segments,
        // one per MOVE.
        stroke(activity.gestureLayout, 20, 60, 50, 70, 80, 80, 110, 90, 140, 100);
        assertEquals(1, layer.getmCoordinatePathsList().size());
        assertEquals(4, layer.getmPathQuadDataList().size());
        assertFalse(layer.path.isEmpty());
        assertEquals(View.VISIBLE, activity.drawCheckLayout.getVisibility());
        int ink = inkPixels(layer);
        assertTrue(ink > 100);

        activity.textEditText.setText("Hi");
        assertEquals("Hi", activity.textStrings.get(0));
        // The layer now draws "Hi" along the line and inks fewer pixels than the text it drew
        // before.
        assertTrue(inkPixels(layer) < ink);

        // The confirm tap switches the layer to drag mode, where a stroke moves the line instead
        // of drawing a new one.
        activity.findViewById(R.id.fl_check_draw).performClick();
        assertTrue(layer.getDragmode());
        stroke(activity.gestureLayout, 60, 80, 70, 100, 80, 120);
        // The move is the last point minus the first: (80, 120) - (60, 80) = (20, 40). The whole
        // stroke adds one translate entry and leaves the four segments unchanged.
        assertEquals(20f, layer.translateX, 0.01f);
        assertEquals(40f, layer.translateY, 0.01f);
        assertEquals(1, layer.getmTranslateDataList().size());
        assertEquals(4, layer.getmPathQuadDataList().size());

        activity.findViewById(R.id.fl_check_draw).performClick();
        assertFalse(layer.getDragmode());
    }

    @Test
    public void layersAreAddedUpToThreePickedAndRemoved() throws Exception {
        DrawTextActivity activity = startEditor();
        // After the three add taps, the layer list, the gesture layout's children and the list
        // rows all count three, and the newest, index 2, is current.
        activity.findViewById(R.id.rl_expand_new_text).performClick();
        for (int i = 0; i < 3; i++) activity.findViewById(R.id.rl_add_new_text).performClick();
        assertEquals(3, activity.textViews.size());
        assertEquals(3, activity.gestureLayout.getChildCount());
        assertEquals(3, activity.textListRecycler.getChildCount());
        assertEquals(2, activity.currentTextIndex);

        activity.textEditText.setText("third");
        // Typing set layer 2's text; picking row 0 makes layer 0 current and loads its text into
        // the edit box, leaving "third" with layer 2.
        clickRow(activity.textListRecycler, 0, R.id.tv_text_layer);
        assertEquals(0, activity.currentTextIndex);
        assertSame(activity.textViews.get(0), activity.currentTextView);
        assertEquals(activity.textStrings.get(0), activity.textEditText.getText().toString());
        assertEquals("third", activity.textStrings.get(2));
        assertEquals(View.VISIBLE, activity.removeTextImage.getVisibility());

        DragTextView picked = activity.textViews.get(0);
        // Removing the picked layer 0 shifts the others down, so "third" moves from index 2 to 1,
        // and one row and one view go.
        activity.findViewById(R.id.img_remove_text).performClick();
        assertEquals(2, activity.textViews.size());
        assertEquals(2, activity.gestureLayout.getChildCount());
        assertEquals(2, activity.textListRecycler.getChildCount());
        assertFalse(activity.textViews.contains(picked));
        assertEquals("third", activity.textStrings.get(1));
    }

    @Test
    public void fontSizeColourAndGlowChangeThePaint() throws Exception {
        DrawTextActivity activity = startEditor();
        DragTextView layer = activity.getTextView(0);
        float before = layer.paint.measureText("Curve text");

        activity.findViewById(R.id.fl_adjust_home_font).performClick();
        // Font row 5 sets the layer's font position to 5, changes the measured width by more than
        // 1 px and records the font name for layer 0 in the list adapter.
        clickRow(activity.textStylePanel.fontRecycler, 5, R.id.tv_font);
        assertEquals(5, layer.getFontPosition());
        assertNotEquals(before, layer.paint.measureText("Curve text"), 1f);
        assertEquals(AppResources.fontNames[5], activity.textListAdapter.fonts.get(0));

        // Progress 70 gives a text size of 90 on both the layer and its paint.
        activity.textStylePanel.sizeSeekBar.setProgress(70);
        assertEquals(90, layer.getSizeText());
        assertEquals(90f, layer.paint.getTextSize(), 0.01f);

        clickRow(activity.textStylePanel.colorTextRecycler, 3, R.id.view_color);
        assertEquals((int) AppResources.paletteColors[3], layer.getColorText());

        // The shadow row sets the glow colour and the paint's shadow layer colour, and leaves the
        // text colour from row 3 unchanged.
        clickRow(activity.textStylePanel.shadowColorRecycler, 2, R.id.view_color);
        assertEquals((int) AppResources.accentColors[2], layer.getColorGlow());
        assertEquals((int) AppResources.accentColors[2], layer.paint.getShadowLayerColor());
        assertEquals((int) AppResources.paletteColors[3], layer.getColorText());
    }

    @Test
    public void aShapePickLaysTheTextInTheShapeAndADragMovesIt() throws Exception {
        DrawTextActivity activity = startEditor();
        activity.textEditText.setText("Shape text goes round");
        // Shape row 3 selects shapes.get(2): row 0 is free drawing, so each later row is one more
        // than its shape index.
        clickRow(activity.textStylePanel.shapeRecycler, 3, R.id.imv_shape);
        shadowOf(Looper.getMainLooper()).idle();

        ShapeTextView shape = (ShapeTextView) activity.currentShapeView;
        assertSame(shape.shapes.get(2), shape.selectedShape);
        assertEquals(View.VISIBLE, activity.shapeLayout.getVisibility());
        assertEquals(View.GONE, activity.gestureLayout.getVisibility());
        assertTrue(inkPixels(shape) > 0);
        // with the Layers bar gone, the layer box still covers the photo
        ImageView photo = activity.baseImageView;
        // The drawable's bounds, mapped through the image matrix, give the photo's rectangle
        // inside the ImageView; the envelope must match its height and top within 1 px.
        RectF shown = new RectF(photo.getDrawable().getBounds());
        photo.getImageMatrix().mapRect(shown);
        assertEquals(shown.height(), activity.envelopLayout.getHeight(), 1);
        assertEquals(photo.getY() + shown.top, activity.envelopLayout.getY(), 1);

        // The stroke from (100, 100) to (130, 90) moves the shape by (30, -10), recorded as one
        // translate entry.
        stroke(activity.shapeLayout, 100, 100, 110, 105, 130, 90);
        assertEquals(30f, shape.translateX, 0.01f);
        assertEquals(-10f, shape.translateY, 0.01f);
        assertEquals(1, shape.getmTranslateShapeList().size());
    }

    /** Overlap (intersection over union) of the icon's opaque pixels and the shape filled to the same bounds. */
    private static double overlap(Bitmap icon, ShapeTextView.Shape shape) {
        // The icon is scaled to 48x48, and its pixels above alpha 128 set a bounding box. The box
        // starts inverted, which RectF treats as empty, so the first union replaces it.
        int size = 48;
        Bitmap scaled = Bitmap.createScaledBitmap(icon, size, size, true);
        RectF opaque = new RectF(size, size, 0, 0);
        for (int x = 0; x < size; x++)
            for (int y = 0; y < size; y++)
                if (Color.alpha(scaled.getPixel(x, y)) > 128) opaque.union(x, y, x + 1, y + 1);
        Path path = new Path();
        // The shape is built at size 1000 at the origin. The region, clipped to plus or minus
        // 2000, gives its tight integer bounds, which FILL stretches onto the icon's box.
        shape.build(path, 0, 0, 1000);
        Region region = new Region();
        region.setPath(path, new Region(-2000, -2000, 2000, 2000));
        Matrix fit = new Matrix();
        fit.setRectToRect(new RectF(region.getBounds()), opaque, Matrix.ScaleToFit.FILL);
        path.transform(fit);
        Bitmap filled = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        new Canvas(filled).drawPath(path, new Paint());
        // Intersection over union: 300 pixels in both and 400 in either gives 0.75. If neither has
        // a pixel, the result is 0/0, which is NaN and never compares greater than the best so
        // far.
        int both = 0, either = 0;
        for (int x = 0; x < size; x++)
            for (int y = 0; y < size; y++) {
                boolean a = Color.alpha(scaled.getPixel(x, y)) > 128, b = Color.alpha(filled.getPixel(x, y)) > 128;
                if (a && b) both++;
                if (a || b) either++;
            }
        return (double) both / either;
    }

    @Test
    public void eachShapeIconPicturesTheShapeItsPickLays() throws Exception {
        DrawTextActivity activity = startEditor();
        RecyclerView shapes = activity.textStylePanel.shapeRecycler;
        // Row 0 is free drawing, so checking starts at row 1; every row's icon must overlap its
        // selected shape more than it overlaps any other shape.
        for (int pick = 1; pick < shapes.getChildCount(); pick++) {
            ImageView icon = shapes.getChildAt(pick).findViewById(R.id.imv_shape);
            clickRow(shapes, pick, R.id.imv_shape);
            ShapeTextView view = (ShapeTextView) activity.currentShapeView;
            ShapeTextView.Shape best = null;
            double bestOverlap = -1;
            for (ShapeTextView.Shape shape : view.shapes) {
                double o = overlap(((BitmapDrawable) icon.getDrawable()).getBitmap(), shape);
                if (o > bestOverlap) {
                    best = shape;
                    bestOverlap = o;
                }
            }
            assertSame("pick " + pick, view.selectedShape, best);
        }
    }

    @Test
    public void stickersOpenOrLockedPlacedMovedScaledRotatedAndTinted() throws Exception {
        DrawTextActivity activity = startEditor();
        activity.tabBar.setModelIndex(1);
        RecyclerView categories = activity.stickerPanel.categoriesRecycler;
        assertEquals(View.GONE, categories.getChildAt(0).findViewById(R.id.fl_lock).getVisibility());
        // Category 0 is open and category 1 shows a lock.
        assertEquals(View.VISIBLE, categories.getChildAt(1).findViewById(R.id.fl_lock).getVisibility());

        clickRow(categories, 1, R.id.lnBgSticker);
        RecyclerView stickers = activity.stickerPanel.stickerRecycler;
        assertEquals(View.VISIBLE, stickers.getChildAt(0).findViewById(R.id.fl_sticker_lock).getVisibility());
        clickRow(stickers, 0, R.id.imv_sticker);
        // The sticker in the locked category shows its lock, and a tap on it places nothing, so no
        // sticker view exists.
        assertTrue(activity.stickerView == null);

        clickRow(categories, 0, R.id.lnBgSticker);
        assertEquals(View.GONE, stickers.getChildAt(0).findViewById(R.id.fl_sticker_lock).getVisibility());
        clickRow(stickers, 0, R.id.imv_sticker);
        StickerView view = (StickerView) activity.stickerView;
        assertEquals(1, view.stickerList.size());
        assertEquals("sticker_free", view.stickerList.get(0).getStickerNameCategories());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(inkPixels(view) > 0);

        // The centre of the drawable's bounds, mapped through the sticker matrix, is its on-screen
        // centre, so the touch lands on the sticker.
        float[] centre = {view.stickerDrawable.getBounds().exactCenterX(), view.stickerDrawable.getBounds().exactCenterY()};
        view.stickerMatrix.mapPoints(centre);
        float[] start = new float[9];
        view.stickerMatrix.getValues(start);
        // A drag of (15, 25) from the centre shifts the sticker's translation by exactly that
        // amount.
        stroke(activity.stickerLayout, centre[0], centre[1], centre[0] + 15, centre[1] + 25);
        float[] moved = new float[9];
        view.stickerList.get(0).getMatrix().getValues(moved);
        assertEquals(start[Matrix.MTRANS_X] + 15, moved[Matrix.MTRANS_X], 0.01f);
        assertEquals(start[Matrix.MTRANS_Y] + 25, moved[Matrix.MTRANS_Y], 0.01f);

        float cx = centre[0] + 15, cy = centre[1] + 25;
        // The fingers land 20 px apart across the centre and then move to 40 px apart along the
        // vertical. Doubling the span doubles the scale, and the turn from horizontal to vertical
        // rotates the sticker by 90 degrees.
        touch(activity.stickerLayout, MotionEvent.ACTION_DOWN, cx - 10, cy);
        twoFingers(activity.stickerLayout, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 10, cy, cx + 10, cy);
        twoFingers(activity.stickerLayout, MotionEvent.ACTION_MOVE, cx, cy - 20, cx, cy + 20);
        float[] turned = new float[9];
        view.stickerMatrix.getValues(turned);
        // hypot(scaleX, skewY) is the length of the matrix's x axis and atan2(skewY, scaleX) is
        // its angle: a 2x scale turned 90 degrees has scaleX 0 and skewY 2, which gives 2 and 90.
        float scale = (float) Math.hypot(turned[Matrix.MSCALE_X], turned[Matrix.MSKEW_Y]);
        float oldScale = (float) Math.hypot(start[Matrix.MSCALE_X], start[Matrix.MSKEW_Y]);
        assertEquals(2 * oldScale, scale, 0.01f);
        assertEquals(90, Math.toDegrees(Math.atan2(turned[Matrix.MSKEW_Y], turned[Matrix.MSCALE_X])), 0.5);

        // Colour row 4 tints the sticker with paletteColors[4] through a colour filter on its
        // drawable.
        clickRow(activity.stickerPanel.colorRecycler, 4, R.id.view_color);
        assertEquals((int) AppResources.paletteColors[4], view.stickerList.get(0).getColorSticker());
        assertNotNull(view.stickerDrawable.getColorFilter());
    }

    @Test
    public void filterListHasThumbnailsAndATapFiltersThePhoto() throws Exception {
        DrawTextActivity activity = startEditor();
        int original = shownPixel(activity);
        activity.tabBar.setModelIndex(2);
        // Waits until the last filter entry has its thumbnail bitmap, then checks that row 1 shows
        // one.
        EditorRig.idleUntil(() -> activity.filterPanel.filters.get(activity.filterPanel.filters.size() - 1).bitmap != null);
        RecyclerView list = activity.filterPanel.filterRecycler;
        assertNotNull(((BitmapDrawable) ((ImageView) list.getChildAt(1).findViewById(R.id.imgv_background)).getDrawable()).getBitmap());

        // filters/6.acv ("Invert") maps each channel v to 255 - v through its composite curve.
        clickRow(list, 6, R.id.imgv_background);
        assertEquals(6, activity.editorState.getPositionFilter());
        // The filtered photo appears later, so the wait keeps the check from reading the
        // unfiltered pixel.
        EditorRig.idleUntil(() -> shownPixel(activity) != original);
        assertTrue(activity.filterPanel.filters.get(6).selected);
        // For example, a channel of 60 must read 195 and a channel of 200 must read 55, each
        // within 2.
        assertChannels(activity, original, v -> 255 - v);
    }

    /**
     * Red, green and blue are each compared with the expected value of the original channel within
     * 2; alpha is not checked.
     */
    private static void assertChannels(DrawTextActivity activity, int original, java.util.function.IntUnaryOperator expected) {
        int shown = shownPixel(activity);
        assertEquals(expected.applyAsInt(Color.red(original)), Color.red(shown), 2);
        assertEquals(expected.applyAsInt(Color.green(original)), Color.green(shown), 2);
        assertEquals(expected.applyAsInt(Color.blue(original)), Color.blue(shown), 2);
    }

    @Test
    public void adjustSeekBarsChangeThePhoto() throws Exception {
        DrawTextActivity activity = startEditor();
        activity.tabBar.setModelIndex(3);
        int[] bars = {R.id.sb_contrast, R.id.sb_sharpness, R.id.sb_exposure, R.id.sb_blur};
        int[] values = {90, 80, 90, 30};
        int original = shownPixel(activity);
        for (int i = 0; i < bars.length; i++) {
            int before = shownPixel(activity);
            SeekBar bar = activity.findViewById(bars[i]);
            bar.setProgress(values[i]);
            // setProgress calls no tracking callbacks, so the stop-tracking call is made directly,
            // as the end of a user's drag would make it.
            activity.adjustPanel.onStopTrackingTouch(bar);
            // Each wait compares with the pixel from before this bar, because the effects add up.
            EditorRig.idleUntil(() -> shownPixel(activity) != before);
            // Contrast 90 scales each channel's distance from the middle by 90 * 1.6 / 100 + 0.2.
            if (i == 0) assertChannels(activity, original, v -> Math.max(0, Math.min(255, Math.round(((v / 255f - 0.5f) * 1.64f + 0.5f) * 255))));
        }
        assertEquals(90f, activity.editorState.getContrast(), 0);
        assertEquals(80f, activity.editorState.getSharpen(), 0);
        assertEquals(90f, activity.editorState.getExposure(), 0);
        assertEquals(30f, activity.editorState.getBlur(), 0);
    }

    @Test
    public void edgeDetectorUsesScreenPointsAndFollowsTheGesture() {
        EdgeGestureDetector detector = new EdgeGestureDetector(EditorRig.context(), new EdgeGestureDetector.DefaultListener());
        // One finger in the middle of the 320x470 screen is at no edge.
        assertFalse(detector.isInEdge(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 235, 0)));
        // Two fingers on a view placed at (100, 200): the second one is at (150, 250) on the screen.
        MotionEvent onView = fingers(MotionEvent.ACTION_MOVE, 160, 235, 150, 250);
        onView.offsetLocation(-100, -200);
        assertFalse(detector.isInEdge(onView));

        // Each update compares the new event with the one before it.
        detector.currentEvent = fingers(MotionEvent.ACTION_MOVE, 100, 100, 140, 100);
        detector.updateEvents(fingers(MotionEvent.ACTION_MOVE, 100, 100, 160, 100));
        detector.updateEvents(fingers(MotionEvent.ACTION_MOVE, 100, 100, 180, 100));
        // After two updates, the previous span is the 60 from the first update and the current
        // span is the 80 from the second.
        assertEquals(60, detector.prevSpanX, 0);
        assertEquals(80, detector.spanX, 0);
    }

    @Test
    public void shapeIndexZeroIsFreeDrawingAndShapeModeStylesTheShape() throws Exception {
        DrawTextActivity activity = startEditor();
        RecyclerView shapes = activity.textStylePanel.shapeRecycler;
        // Row 8 selects shapes.get(7), and the editor state records the row, 8, not the shape
        // index.
        clickRow(shapes, 8, R.id.imv_shape);
        ShapeTextView shape = (ShapeTextView) activity.currentShapeView;
        assertSame(shape.shapes.get(7), shape.selectedShape);
        assertEquals(8, activity.editorState.getPositionShape());

        // In shape mode a text colour row styles the shape's paint, layer 0 keeps its white text
        // and draw mode stays off.
        clickRow(activity.textStylePanel.colorTextRecycler, 8, R.id.view_color);
        assertEquals((int) AppResources.paletteColors[8], shape.paint.getColor());
        assertFalse(activity.drawMode);
        assertEquals(Color.WHITE, activity.getTextView(0).getColorText());

        // Row 0 turns draw mode back on and swaps the visible layout from the shape layout to the
        // gesture layout.
        clickRow(shapes, 0, R.id.imv_shape);
        assertTrue(activity.drawMode);
        assertEquals(View.VISIBLE, activity.gestureLayout.getVisibility());
        assertEquals(View.GONE, activity.shapeLayout.getVisibility());
    }
}
