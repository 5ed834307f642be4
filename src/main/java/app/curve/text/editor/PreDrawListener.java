/*
 * Aligns the layer container with the photo as actually displayed, so the layers sit exactly over
 * the image. It waits for a frame in which the drawable and a width exist. It then maps the
 * drawable's intrinsic rectangle through the image matrix and sizes and places envelopLayout from
 * the result.
 */
package app.curve.text.editor;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import typo.swipe.type.curve.DrawTextActivity;

/**
 * Once the base photo is laid out, fits the layer container (envelopLayout, which holds the text,
 * shape, sticker and filter layers) to the part of the view the photo is shown in, then removes
 * itself.
 */
public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final DrawTextActivity activity;

    public PreDrawListener(DrawTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        ImageView image = activity.baseImageView;
        Drawable drawable = image.getDrawable();
        // Before layout, or with no photo, it stays registered and lets the frame draw, then tries
        // again at the next pre-draw.
        if (drawable == null || image.getWidth() == 0) return true;
        image.getViewTreeObserver().removeOnPreDrawListener(this);
        RectF shown = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // For example, a 1000x500 photo fit-centred into an 800x800 view maps to 800x400, starting
        // at top 200.
        image.getImageMatrix().mapRect(shown);
        ViewGroup.LayoutParams params = activity.envelopLayout.getLayoutParams();
        params.width = Math.round(shown.width());
        params.height = Math.round(shown.height());
        activity.envelopLayout.setLayoutParams(params);
        // The view's position and padding are added because the image matrix works in the padded
        // content area.
        activity.envelopLayout.setX(image.getX() + image.getPaddingLeft() + shown.left);
        activity.envelopLayout.setY(image.getY() + image.getPaddingTop() + shown.top);
        return true;
    }
}
