/*
 * Draws all stickers in the order they were added, so later ones cover earlier ones, and edits one
 * sticker at a time. Three parallel lists share one index: stickerList holds the records,
 * drawables the images and matrices the live transforms. select copies the chosen entries into
 * stickerDrawable and stickerMatrix, which the gesture code then changes in place. When the finger
 * lifts, the current matrix is copied into the record's last-down matrix.
 */
package app.curve.text.editor.view.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.drawing.StickerItem;

/**
 * The placed stickers, each drawn through its own matrix. A touch picks the topmost sticker under
 * the finger as the current one; one finger moves it, two fingers scale and rotate it. While
 * locked, a gesture keeps the sticker's centre inside the view.
 */
public class StickerView extends View {

    public final List<StickerItem> stickerList = new ArrayList<>();
    /**
     * Saved records whose matrices restoreStickers applies to the loaded stickers by position.
     */
    public List<StickerItem> historyList;
    /**
     * Stays -1 until the first sticker is added.
     */
    public int currentIndex = -1;
    public Drawable stickerDrawable;
    public Matrix stickerMatrix;
    /**
     * Must be true for restoreStickers to act; restoring sets it back to false, so each history is
     * applied once.
     */
    public boolean matrixRestored;

    private final List<Drawable> drawables = new ArrayList<>();
    private final List<Matrix> matrices = new ArrayList<>();
    /**
     * Matrix from the start of the gesture. Each move restarts from it, so the deltas never
     * compound.
     */
    private final Matrix savedMatrix = new Matrix();
    private boolean locked, recoverHistory = true;
    // 0 none, 1 move, 2 scale and rotate
    private int mode;
    /**
     * Gesture anchors: the down point for moves, and the finger distance, angle and midpoint for
     * two-finger changes.
     */
    private float downX, downY, startDistance, startAngle, midX, midY;

    public StickerView(Context context) {
        super(context);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setRecoverHistory(boolean recoverHistory) {
        this.recoverHistory = recoverHistory;
    }

    public List<StickerItem> getmStickerDataList() {
        return stickerList;
    }

    /** Adds a sticker at the centre, at most half the view wide, and makes it the current one. */
    public void setStickerImage(Bitmap bitmap, String category, String name) {
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Before layout this view's width is 0, so the parent's size is used instead.
        View area = getWidth() > 0 ? this : (View) getParent();
        // Only shrinks: a 1000 px bitmap in a 1080 px area gets scale 0.54, while a 300 px one
        // stays at 1.
        float scale = Math.min(1f, area.getWidth() / 2f / bitmap.getWidth());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Translating after scaling centres the scaled size; for 1000 px at 0.54, the left edge
        // lands at (1080-540)/2 = 270.
        matrix.postTranslate((area.getWidth() - bitmap.getWidth() * scale) / 2, (area.getHeight() - bitmap.getHeight() * scale) / 2);
        StickerItem item = new StickerItem();
        item.setStickerNameCategories(category);
        item.setStickerName(name);
        // A copy, so later gestures on the live matrix leave the stored one as it is.
        item.setLastDownMatrix(new Matrix(matrix));
        stickerList.add(item);
        drawables.add(drawable);
        matrices.add(matrix);
        select(stickerList.size() - 1);
        invalidate();
    }

    /** Puts the saved matrices of historyList back on the stickers loaded for it. */
    public void restoreStickers() {
        if (!recoverHistory || !matrixRestored || historyList == null) return;
        // Pairs entries by position and stops at the shorter list, so extra history entries or
        // extra stickers are left as they are.
        for (int i = 0; i < historyList.size() && i < matrices.size(); i++) {
            // set copies the values into the existing matrix object, which select may also have
            // placed in stickerMatrix.
            matrices.get(i).set(historyList.get(i).getMatrix());
            stickerList.get(i).setLastDownMatrix(new Matrix(matrices.get(i)));
        }
        matrixRestored = false;
        // Selecting again refreshes the current drawable and matrix references.
        select(currentIndex);
        invalidate();
    }

    private void select(int index) {
        currentIndex = index;
        stickerDrawable = drawables.get(index);
        stickerMatrix = matrices.get(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < drawables.size(); i++) {
            // save and restore keep each sticker's transform from carrying over to the next one.
            canvas.save();
            canvas.concat(matrices.get(i));
            drawables.get(i).draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no stickers the touch is not consumed, so it goes to the views beneath.
        if (stickerList.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Tests from the top of the stack down, mapping the finger into each sticker's own
                // coordinates with the inverse matrix; with scale 0.5 and offset 100, a touch at
                // 150 maps to 100 in bitmap pixels. If nothing is hit, the previously current
                // sticker stays selected and is the one moved.
                for (int i = drawables.size() - 1; i >= 0; i--) {
                    Matrix inverse = new Matrix();
                    float[] point = {downX, downY};
                    matrices.get(i).invert(inverse);
                    inverse.mapPoints(point);
                    if (drawables.get(i).getBounds().contains((int) point[0], (int) point[1])) {
                        select(i);
                        break;
                    }
                }
                savedMatrix.set(stickerMatrix);
                mode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts scale and rotate; a third finger leaves the
                // running gesture alone.
                if (event.getPointerCount() == 2) {
                    // Rebased from the current matrix, so the one-finger move made so far is kept.
                    savedMatrix.set(stickerMatrix);
                    startDistance = distance(event);
                    startAngle = angle(event);
                    midX = (event.getX(0) + event.getX(1)) / 2;
                    midY = (event.getY(0) + event.getY(1)) / 2;
                    mode = 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    stickerMatrix.set(savedMatrix);
                    stickerMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                } else if (mode == 2 && startDistance > 0) {
                    // Fingers moving from 100 px to 150 px apart give scale 1.5 about the starting
                    // midpoint; the change in angle, in degrees, rotates about the same point.
                    float scale = distance(event) / startDistance;
                    stickerMatrix.set(savedMatrix);
                    stickerMatrix.postScale(scale, scale, midX, midY);
                    stickerMatrix.postRotate(angle(event) - startAngle, midX, midY);
                }
                // Applied after the gesture step. The sticker's centre is mapped to view
                // coordinates, clamped into 0..width and 0..height, and the matrix is shifted by
                // the difference; a centre at x=-30 moves right by 30.
                if (locked) {
                    Rect bounds = stickerDrawable.getBounds();
                    float[] centre = {bounds.exactCenterX(), bounds.exactCenterY()};
                    stickerMatrix.mapPoints(centre);
                    stickerMatrix.postTranslate(Math.max(0, Math.min(getWidth(), centre[0])) - centre[0],
                            Math.max(0, Math.min(getHeight(), centre[1])) - centre[1]);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting either of two fingers also ends the gesture, so the remaining finger
                // does not move the sticker until a new down.
                mode = 0;
                // Copied, so the record keeps the pose from the moment of lifting.
                stickerList.get(currentIndex).setLastDownMatrix(new Matrix(stickerMatrix));
                break;
        }
        invalidate();
        return true;
    }

    private static float distance(MotionEvent event) {
        // Uses pointers 0 and 1; this is reached only while at least two are down.
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
