// Stand-in for Glide's DecodeFormat (d.b.a.p.b_2): a carries the bitmap config to decode into.
package d.b.a.p;

import android.graphics.Bitmap;

public class b_2 {
    public final Bitmap.Config a;

    protected b_2(Bitmap.Config config) {
        this.a = config;
    }
}
