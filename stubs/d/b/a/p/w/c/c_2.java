// Stand-in for Glide's BitmapEncoder (d.b.a.p.w.c.c_2): only its compress-format option c is used.
package d.b.a.p.w.c;

import android.graphics.Bitmap;

import d.b.a.p.n;

public final class c_2 {
    public static final n<Bitmap.CompressFormat> c = new n<>();
}
