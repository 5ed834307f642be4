// Stand-in for Glide's CenterInside (d.b.a.p.w.c.j_2): shrinks the bitmap to fit the target, never enlarges it.
package d.b.a.p.w.c;

import android.graphics.Bitmap;

import d.b.a.p.s;

public final class j_2 implements s<Bitmap> {
    @Override
    public Bitmap a(Bitmap b, int width, int height) {
        if (b.getWidth() <= width && b.getHeight() <= height) return b;
        float scale = Math.min(width / (float) b.getWidth(), height / (float) b.getHeight());
        return Bitmap.createScaledBitmap(b, Math.max(1, Math.round(b.getWidth() * scale)), Math.max(1, Math.round(b.getHeight() * scale)), true);
    }
}
