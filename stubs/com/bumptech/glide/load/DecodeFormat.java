// Stand-in for Glide's DecodeFormat: config is the bitmap config asked of the decoder.
package com.bumptech.glide.load;

import android.graphics.Bitmap;

public final class DecodeFormat {
    /**
     * Only PREFER_RGB_565 exists here; Glide's DecodeFormat is an enum that also has
     * PREFER_ARGB_8888 and DEFAULT.
     */
    public static final DecodeFormat PREFER_RGB_565 = new DecodeFormat(Bitmap.Config.RGB_565);

    public final Bitmap.Config config;

    private DecodeFormat(Bitmap.Config config) {
        this.config = config;
    }
}
