// Stand-in for Glide's Glide singleton; the same object as d.b.a.c_2, which does the work. Its registry is e.
package com.bumptech.glide;

import android.content.Context;

public class Glide extends d.b.a.c_2 {
    public Glide(Context context, GlideBuilder builder) {
        super(context, builder);
    }
}
