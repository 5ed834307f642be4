// Stand-in for Glide's RoundedCorners (d.b.a.p.w.c.x): redraws the bitmap with corners of the given radius.
package d.b.a.p.w.c;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import d.b.a.p.s;

public final class x implements s<Bitmap> {
    private final int radius;

    public x(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap a(Bitmap b, int width, int height) {
        Bitmap out = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, b.getWidth(), b.getHeight()), radius, radius, paint);
        return out;
    }
}
