/*
 * A drawn line is kept both as a Path for drawing and as data exposed through the getters: a
 * StartPoint, then one RectBounds per move and one PositionPoint per finished drag. Touch handling
 * depends on two flags set from outside. dragMode makes a touch move the text, startDraw lets a
 * touch begin a new line, and with neither the touch is passed on. The text is drawn along the
 * path, shifted by translateX and translateY; the path itself is never moved.
 */
package app.curve.text.editor.view.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.drawing.PositionPoint;
import app.drawing.RectBounds;
import app.drawing.StartPoint;
import app.util.AppResources;

/**
 * One curved-text layer. While drawing, a finger stroke becomes its line (a start point, then one
 * quad segment per move) and the text is drawn along it; in drag mode the finger moves the text.
 * While locked, a drag keeps the line's centre inside the view.
 */
public class DragTextView extends View {

    /**
     * Callbacks for the start, finish and cancel of a gesture. The hosting Context must implement
     * it, because the constructor casts the context to it.
     */
    public interface DragListener {
        void onDragStart();

        void onDragEnd();

        void onDragCancel();
    }

    public final DragListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path = new Path();
    public List<StartPoint> mCoordinatePathsList;
    public List<RectBounds> mPathQuadDataList;
    public List<PositionPoint> mTranslateDataList;
    /**
     * Offset of the text from the line as drawn; a new line resets it to zero.
     */
    public float translateX, translateY;
    public int typefaceIndex = 1;
    public int glowColor = -1;
    /**
     * Applied to the paint only in the constructor; assigning this field later does not resize the
     * paint.
     */
    public int textSize = 50;

    private String text = "";
    private boolean dragMode, startDraw, locked;
    // 0 idle, 1 drawing a line, 2 dragging the text
    private int mode;
    private float lastX, lastY;

    public DragTextView(Context context) {
        super(context);
        // Throws ClassCastException if the context does not implement DragListener.
        listener = (DragListener) context;
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        // The font is picked by typefaceIndex from AppResources.fontNames and loaded from
        // assets/fonts/<name>.ttf; a missing file makes createFromAsset throw.
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + AppResources.fontNames[typefaceIndex] + ".ttf"));
    }

    public void setTextDraw(String text) {
        this.text = text;
        invalidate();
    }

    public void setStartDraw(boolean startDraw) {
        this.startDraw = startDraw;
    }

    /** Leaves drag mode, so the next stroke draws the line. */
    public void startDrawing() {
        // Also resets mode, so a drag still in progress stops moving the text.
        dragMode = false;
        mode = 0;
    }

    public void setmLocker(boolean locked) {
        this.locked = locked;
    }

    public boolean getDragmode() {
        return dragMode;
    }

    public void setDragmode(boolean dragMode) {
        this.dragMode = dragMode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public List<StartPoint> getmCoordinatePathsList() {
        return mCoordinatePathsList;
    }

    public List<RectBounds> getmPathQuadDataList() {
        return mPathQuadDataList;
    }

    public List<PositionPoint> getmTranslateDataList() {
        return mTranslateDataList;
    }

    public int getColorGlow() {
        return glowColor;
    }

    public int getColorText() {
        return paint.getColor();
    }

    public int getFontPosition() {
        return typefaceIndex;
    }

    public int getSizeText() {
        return textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // a layer whose line is not drawn yet draws nothing
        if (path.isEmpty()) return;
        canvas.save();
        // The path stays in the coordinates it was drawn in; only the canvas is shifted.
        canvas.translate(translateX, translateY);
        // With offsets 0 and 0, the text starts at the line's first point, with its baseline on
        // the path.
        canvas.drawTextOnPath(text, path, 0, 0, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (dragMode) {
                    mode = 2;
                } else if (startDraw) {
                    // a new stroke replaces the line
                    mode = 1;
                    path.reset();
                    path.moveTo(x, y);
                    StartPoint start = new StartPoint();
                    start.startX = x;
                    start.startY = y;
                    // New lists are made, so a list obtained from an earlier getter call keeps the
                    // old line.
                    mCoordinatePathsList = new ArrayList<>();
                    mCoordinatePathsList.add(start);
                    mPathQuadDataList = new ArrayList<>();
                    // Earlier drag offsets belonged to the old line, so they are dropped together
                    // with the current offset.
                    mTranslateDataList = null;
                    translateX = translateY = 0;
                } else {
                    // Not consumed, so the touch goes to the view beneath, and the rest of this
                    // gesture is not delivered here.
                    return false;
                }
                listener.onDragStart();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    RectBounds quad = new RectBounds();
                    // Smooths the stroke: the previous touch point becomes the control point and
                    // the midpoint to the new point becomes the end. From (0,0) to (10,20), the
                    // segment ends at (5,10), so the path ends at the last midpoint rather than
                    // the last touch point.
                    quad.setBounds(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    path.quadTo(quad.getLeft(), quad.getTop(), quad.getRight(), quad.getBottom());
                    mPathQuadDataList.add(quad);
                } else if (mode == 2) {
                    // Deltas from the previous event accumulate, so translateX holds the total
                    // offset.
                    translateX += x - lastX;
                    translateY += y - lastY;
                    if (locked) {
                        RectF bounds = new RectF();
                        path.computeBounds(bounds, true);
                        // The bounds come from the untranslated path, so the clamp keeps the
                        // centre plus the offset within 0..width; a centre at x=100 in a 500 px
                        // view limits translateX to -100..400.
                        translateX = Math.max(-bounds.centerX(), Math.min(getWidth() - bounds.centerX(), translateX));
                        translateY = Math.max(-bounds.centerY(), Math.min(getHeight() - bounds.centerY(), translateY));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Each completed drag appends its final total offset, so the last entry is the
                // current position.
                if (mode == 2) {
                    PositionPoint point = new PositionPoint();
                    point.setPos(translateX, translateY);
                    if (mTranslateDataList == null) mTranslateDataList = new ArrayList<>();
                    mTranslateDataList.add(point);
                }
                mode = 0;
                listener.onDragEnd();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel records nothing, even after a drag.
                mode = 0;
                listener.onDragCancel();
                break;
        }
        // Stored on every event, including down, so the first move is measured from the touch-down
        // point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
