// Stand-in for Glide's CenterCrop: scales the bitmap to cover the target and crops the middle.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.Transformation;

public final class CenterCrop implements Transformation<Bitmap> {
    @Override
    public Bitmap transform(Bitmap b, int width, int height) {
        if (b.getWidth() == width && b.getHeight() == height) return b;
        float scale = Math.max(width / (float) b.getWidth(), height / (float) b.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - b.getWidth() * scale) / 2f, (height - b.getHeight() * scale) / 2f);
        // A new bitmap is always allocated and the alpha flag is not copied, unlike Glide, which
        // draws into a pooled bitmap and copies hasAlpha.
        Bitmap out = Bitmap.createBitmap(width, height, b.getConfig() != null ? b.getConfig() : Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(b, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        return out;
    }
}
