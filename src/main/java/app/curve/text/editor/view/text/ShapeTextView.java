/*
 * Draws a text string along an outline picked from shapes. The outline is rebuilt on every draw
 * around the view's centre, with a radius of the shorter side times sizeRatio. A drag adds to
 * translateX and translateY, which shift the canvas before drawing. Each finger release appends
 * the current offset to mTranslateShapeList. Nothing is drawn until a caller sets selectedShape;
 * setText repaints at once, while setmLocked only affects the next drag step.
 */
package app.curve.text.editor.view.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.drawing.PositionPoint;

/**
 * Text laid along one of the predefined shapes, centred in the view and moved by a drag. While
 * locked, a drag keeps the shape's centre inside the view.
 */
public class ShapeTextView extends View {

    /** One outline, built around (cx, cy) with radius r. */
    public interface Shape {
        /**
         * Adds the outline to path without resetting it; onDraw resets the path before each call,
         * so an implementation cannot rely on earlier contents.
         */
        void build(Path path, float cx, float cy, float r);
    }

    // circle, heart, star, square, triangle, diamond, hexagon, arch
    public final List<Shape> shapes = new ArrayList<>(Arrays.asList(
            new Shape() {
                @Override
                public void build(Path p, float cx, float cy, float r) {
                    // Starts at 180 degrees, the leftmost point, and sweeps clockwise on screen,
                    // so the text begins on the left and runs over the top; the sweep stops just
                    // short of a full turn.
                    p.addArc(new RectF(cx - r, cy - r, cx + r, cy + r), 180, 359.9f);
                }
            },
            new Shape() {
                @Override
                public void build(Path p, float cx, float cy, float r) {
                    // The heart starts at its bottom tip, runs up the left lobe to the notch at cy
                    // - 0.45r, then down the right lobe back to the tip.
                    p.moveTo(cx, cy + r);
                    p.cubicTo(cx - 1.6f * r, cy - 0.2f * r, cx - 0.6f * r, cy - 1.3f * r, cx, cy - 0.45f * r);
                    p.cubicTo(cx + 0.6f * r, cy - 1.3f * r, cx + 1.6f * r, cy - 0.2f * r, cx, cy + r);
                }
            },
            polygon(10, 0.45f, -90),
            polygon(4, 1, -135),
            polygon(3, 1, -90),
            polygon(4, 1, -90),
            polygon(6, 1, -90),
            new Shape() {
                @Override
                public void build(Path p, float cx, float cy, float r) {
                    // Only the upper half, from 180 to 360 degrees, left to right over the top, so
                    // the text reads as an arch.
                    p.addArc(new RectF(cx - r, cy - r, cx + r, cy + r), 180, 180);
                }
            }));
    /**
     * Null until a caller assigns one of shapes; onDraw draws nothing while it is null.
     */
    public Shape selectedShape;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drag offset in pixels added to the centred drawing; it starts at zero, so the shape first
     * appears in the middle.
     */
    public float translateX, translateY;

    private final Path path = new Path();
    /**
     * Fraction of the view's shorter side used as the radius: 0.3 on large screens, 0.38
     * otherwise.
     */
    private final float sizeRatio;
    private String text = "";
    private boolean locked;
    /**
     * Offsets recorded at each finger release, in order; it stays null until the first release, so
     * the getter can return null.
     */
    private List<PositionPoint> mTranslateShapeList;
    /**
     * Updated on every event, including down, so the first move's delta is measured from the point
     * where the finger went down.
     */
    private float lastX, lastY;

    public ShapeTextView(Context context, boolean largeScreen) {
        super(context);
        sizeRatio = largeScreen ? 0.3f : 0.38f;
        paint.setColor(Color.WHITE);
        paint.setTextSize(50);
    }

    // corners points on a circle from startDeg; odd corners at inner * r (a star when inner < 1)
    private static Shape polygon(final int corners, final float inner, final float startDeg) {
        return new Shape() {
            @Override
            public void build(Path p, float cx, float cy, float r) {
                // Corner i sits at startDeg + 360i/corners degrees, and with y pointing down, -90
                // is straight up. For the star, 10 corners 36 degrees apart, even ones at r and
                // odd ones at 0.45r, give five points.
                for (int i = 0; i < corners; i++) {
                    double a = Math.toRadians(startDeg + 360.0 * i / corners);
                    // With inner 1 every corner lies on the circle, so the triangle, square,
                    // diamond and hexagon are regular; the square starts at -135 for a flat top,
                    // the diamond at -90 for a top point.
                    float rr = i % 2 == 0 ? r : r * inner;
                    float x = cx + (float) (rr * Math.cos(a)), y = cy + (float) (rr * Math.sin(a));
                    if (i == 0) p.moveTo(x, y);
                    else p.lineTo(x, y);
                }
                // Closing joins the last corner back to the first, so the text can also run along
                // the final side.
                p.close();
            }
        };
    }

    /**
     * Repaints at once; an empty string draws nothing.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Neither repaints nor clamps the current offset; the new limit applies from the next drag
     * step.
     */
    public void setmLocked(boolean locked) {
        this.locked = locked;
    }

    public List<PositionPoint> getmTranslateShapeList() {
        return mTranslateShapeList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectedShape == null) return;
        path.reset();
        // Built from the current size, so the outline follows layout changes. Example: a 1080 by
        // 1600 view with ratio 0.38 gives centre (540, 800) and radius 410.4.
        selectedShape.build(path, getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) * sizeRatio);
        canvas.save();
        canvas.translate(translateX, translateY);
        // Offsets of 0 put the text's baseline on the path, starting at the path's first point.
        canvas.drawTextOnPath(text, path, 0, 0, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Adds the finger's movement since the last event, so the shape moves the same
                // distance as the finger.
                translateX += x - lastX;
                translateY += y - lastY;
                if (locked) {
                    // Keeps the shape's centre, at width/2 + translateX, between 0 and the width.
                    // Example: with width 1000, translateX 620 becomes 500, which puts the centre
                    // on the right edge.
                    translateX = Math.max(-getWidth() / 2f, Math.min(getWidth() / 2f, translateX));
                    translateY = Math.max(-getHeight() / 2f, Math.min(getHeight() / 2f, translateY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Each release stores a new point holding the offset at that moment.
                PositionPoint point = new PositionPoint();
                point.setPos(translateX, translateY);
                if (mTranslateShapeList == null) mTranslateShapeList = new ArrayList<>();
                mTranslateShapeList.add(point);
                break;
        }
        lastX = x;
        lastY = y;
        // Returning true for every event, down included, keeps the move and up events coming to
        // this view.
        return true;
    }
}
