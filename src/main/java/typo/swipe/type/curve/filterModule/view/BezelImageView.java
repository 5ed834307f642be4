/*
 * Draws an ImageView's image through a mask. Each frame is built in an offscreen bitmap sized to
 * the view. The background drawable is painted there first, and the image is then composited onto
 * it with SRC_IN, so the image shows only where the background has pixels. An optional foreground
 * drawable is painted unmasked on top, and the image can be partly desaturated while pressed.
 * setFrame must run before drawing, since it supplies the bounds that onDraw needs and sizes both
 * drawables.
 */
package typo.swipe.type.curve.filterModule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.AttrStyleable;

public class BezelImageView extends ImageView {

    /**
     * desaturateFilter is built only in the constructor, and only when this is true at that point.
     */
    public boolean desaturateOnPress = false;

    /**
     * Size of the current offscreenBitmap; both start at 0, so the first onDraw with non-empty
     * bounds always allocates a new bitmap.
     */
    public int bitmapWidth;
    public int bitmapHeight;
    public Drawable backgroundDrawable;
    public Drawable foregroundDrawable;

    public Paint blackPaint;
    public ColorMatrixColorFilter desaturateFilter;

    public Rect bounds;
    public RectF boundsF;
    /**
     * Starts as a 1x1 placeholder and is replaced in onDraw whenever the view size differs from
     * bitmapWidth x bitmapHeight.
     */
    public Bitmap offscreenBitmap;
    /**
     * SRC_IN keeps the source (the image layer) only where the destination (the background already
     * drawn) has alpha, which produces the masking.
     */
    public Paint maskPaint;

    public BezelImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Indices 2, 0 and 1 give the background drawable, the foreground drawable and the
        // press-desaturation flag. Setting this view as callback routes the drawables'
        // invalidations to invalidateDrawable below.
        TypedArray a = context.obtainStyledAttributes(attrs, AttrStyleable.bezelImageView, 0, 0);
        backgroundDrawable = a.getDrawable(2);
        if (backgroundDrawable != null)
            backgroundDrawable.setCallback(this);

        foregroundDrawable = a.getDrawable(0);
        if (foregroundDrawable != null)
            foregroundDrawable.setCallback(this);

        desaturateOnPress = a.getBoolean(1, desaturateOnPress);

        a.recycle();

        blackPaint = new Paint();
        blackPaint.setColor(0xFF000000);

        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        offscreenBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

        if (desaturateOnPress) {
            ColorMatrix desaturateMatrix = new ColorMatrix();
            // A saturation of 0.5 halves colour saturation; 0 would be greyscale and 1 unchanged.
            desaturateMatrix.setSaturation(0.5f);
            desaturateFilter = new ColorMatrixColorFilter(desaturateMatrix);
        }
    }


    @Override
    public void drawableStateChanged() {
        // Forwards the view's state, such as pressed, to stateful drawables. When that state comes
        // from the parent, a redraw is posted for the next frame so onDraw paints the pressed
        // look.
        super.drawableStateChanged();

        if (foregroundDrawable != null && foregroundDrawable.isStateful()) {
            foregroundDrawable.setState(getDrawableState());
        }

        if (backgroundDrawable != null && backgroundDrawable.isStateful()) {
            backgroundDrawable.setState(getDrawableState());
        }

        if (isDuplicateParentStateEnabled()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        // Both drawables are painted inside onDraw rather than by ImageView, so any change in them
        // needs a full redraw.
        if (dr == foregroundDrawable || dr == backgroundDrawable) {
            invalidate();
        } else {
            super.invalidateDrawable(dr);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // bounds is set only by setFrame, so nothing is drawn before layout. A zero-size view is
        // skipped because createBitmap rejects a 0 dimension.
        if (bounds == null)
            return;

        int width = bounds.width();
        int height = bounds.height();

        if (width == 0 || height == 0) {
            return;
        }

        // Reuse the bitmap when the size is unchanged, clearing it to transparent; a 200x100 view
        // allocates once and afterwards only erases each frame.
        if (width == bitmapWidth && height == bitmapHeight) {
            offscreenBitmap.eraseColor(0);
        } else {
            offscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmapWidth = width;
            bitmapHeight = height;
        }

        // The image is drawn offscreen and masked with SRC_IN before being copied to the view
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);

        if (backgroundDrawable != null) {
            int sc = offscreenCanvas.save();
            backgroundDrawable.draw(offscreenCanvas);

            // The layer paint's colour filter applies when the layer is composited back, so the
            // whole image is desaturated in one step. null clears a filter left over from a
            // pressed frame.
            maskPaint.setColorFilter((desaturateOnPress && isPressed()) ? desaturateFilter : null);
            // Drawing after saveLayer goes into a separate layer, merged with maskPaint against
            // the background at restoreToCount(sc), which pops both the save and the layer.
            offscreenCanvas.saveLayer(boundsF, maskPaint, Canvas.ALL_SAVE_FLAG);

            if (offscreenBitmap != null) {
                super.onDraw(offscreenCanvas);
                offscreenCanvas.restoreToCount(sc);
            }

        } else if (desaturateOnPress && isPressed()) {

            int sc = offscreenCanvas.save();

            // With no background, an opaque black rectangle over the whole bitmap acts as a full
            // mask, so SRC_IN keeps the entire image and the layer only applies the filter.
            offscreenCanvas.drawRect(0,0, bitmapWidth, bitmapHeight, blackPaint);

            maskPaint.setColorFilter(desaturateFilter);
            offscreenCanvas.saveLayer(boundsF, maskPaint, Canvas.ALL_SAVE_FLAG);

            super.onDraw(offscreenCanvas);
            offscreenCanvas.restoreToCount(sc);

        } else {
            super.onDraw(offscreenCanvas);
        }

        // Drawn after the layer is restored, so the foreground sits on top and is not clipped by
        // the mask.
        if (foregroundDrawable != null) {
            foregroundDrawable.draw(offscreenCanvas);
        }

        if (offscreenBitmap != null && !offscreenBitmap.isRecycled()) {
            // bounds has its origin at 0,0, so the bitmap lands at the view's top-left corner.
            canvas.drawBitmap(offscreenBitmap, bounds.left, bounds.top, null);
        }

    }

    @Override
    public boolean verifyDrawable(Drawable dr) {
        // Claiming both drawables lets View accept their scheduling and invalidation requests.
        return dr == foregroundDrawable || dr == backgroundDrawable || super.verifyDrawable(dr);
    }

    @Override
    public boolean setFrame(int left, int top, int right, int bottom) {
        boolean changed = super.setFrame(left, top, right, bottom);

        // Bounds use the view's own coordinates and are rebuilt on every frame change; both
        // drawables are stretched to fill them.
        bounds = new Rect(0, 0, right - left, bottom - top);
        boundsF = new RectF(bounds);
        if (foregroundDrawable != null)
            foregroundDrawable.setBounds(bounds);

        if (backgroundDrawable != null)
            backgroundDrawable.setBounds(bounds);

        return changed;
    }

}
