// Stand-in for Glide's CenterInside: shrinks the bitmap to fit the target, never enlarges it.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public final class CenterInside implements Transformation<Bitmap> {
    @Override
    public Bitmap transform(Bitmap b, int width, int height) {
        if (b.getWidth() <= width && b.getHeight() <= height) return b;
        float scale = Math.min(width / (float) b.getWidth(), height / (float) b.getHeight());
        return Bitmap.createScaledBitmap(b, Math.max(1, Math.round(b.getWidth() * scale)), Math.max(1, Math.round(b.getHeight() * scale)), true);
    }
}
