package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import d.b.a.j_2;
import d.b.a.k_2;
import d.b.a.q.l;
import d.b.a.q.q;

public class GlideRequestManager extends k_2 {

    public GlideRequestManager(d.b.a.c_2 glide, l lifecycle,
                        q requestTracker, Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    /**
     * k and j both build through i, so every builder from this manager is a GlideRequestBuilder. j
     * also applies k_2.l.
     */
    @Override
    public GlideRequestBuilder<Drawable> k() {
        return (GlideRequestBuilder<Drawable>) i(Drawable.class);
    }

    @Override
    public j_2 j() {
        return  (GlideRequestBuilder<Bitmap>) i(Bitmap.class).G_2(k_2.l);
    }

    @Override
    public j_2 i(Class cls) {
        return new GlideRequestBuilder<>(b, this, cls, c_4);
    }

    public GlideRequestBuilder<Drawable> loadFromString(String str) {
        // Goes through P, while m goes through Q; both start from k.
        return (GlideRequestBuilder<Drawable>) k().P(str);
    }

    @Override
    public j_2 m(String str) {
        return (GlideRequestBuilder<Drawable>) k().Q(str);
    }


    @Override
    public void p(d.b.a.t.f_2 options) {
        // Options of any other class are first copied into a new GlideRequestOptions, so the casts
        // in its overrides hold.
        if (options instanceof GlideRequestOptions) {
            super.p(options);
        } else {
            super.p(new GlideRequestOptions().applyOptions(options));
        }
    }
}
