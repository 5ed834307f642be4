// Stand-in for Glide's DecodeFormat (the same as d.b.a.p.b_2): the bitmap config asked of the decoder.
package com.bumptech.glide.load;

import android.graphics.Bitmap;

public final class DecodeFormat extends d.b.a.p.b_2 {
    public static final DecodeFormat PREFER_RGB_565 = new DecodeFormat(Bitmap.Config.RGB_565);

    private DecodeFormat(Bitmap.Config config) {
        super(config);
    }
}
