// Stand-in for GPUImage's GPUImage object (g.a.a.a.a.c_2), done on the CPU: b is its renderer, f its current filter,
// b() requestRender (runs the renderer's queued work), a(Bitmap) getBitmapWithFilterApplied.
package g.a.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;

import g.a.a.a.a.j.e_2;

public class c_2 {
    public g_2 b;
    public e_2 f;

    public c_2(Context context) {
        this.f = new e_2();
        this.b = new g_2();
    }

    public void b() {
        b.runPending();
    }

    // A new ARGB_8888 bitmap: the source's pixels run through the current filter.
    public Bitmap a(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        if (f != null) f.applyPixels(pixels, w, h);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }
}
