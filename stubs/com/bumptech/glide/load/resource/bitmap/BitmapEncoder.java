// Stand-in for Glide's BitmapEncoder: only its compress-format option COMPRESSION_FORMAT is used.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Option;

public final class BitmapEncoder {
    public static final Option<Bitmap.CompressFormat> COMPRESSION_FORMAT = new Option<>();
}
