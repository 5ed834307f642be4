// Stand-in for Glide's RequestOptions under its real name (the same as d.b.a.t.f_2): the links used in a
// chain return RequestOptions.
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import d.b.a.p.l;
import d.b.a.t.f_2;

public class RequestOptions extends f_2 {
    public RequestOptions signature(l key) {
        return x(key);
    }

    public RequestOptions encodeFormat(Bitmap.CompressFormat format) {
        return i(format);
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return f(strategy);
    }

    public RequestOptions format(DecodeFormat format) {
        return l(format);
    }

    @Override
    public RequestOptions c() {
        return super.c();
    }

    @Override
    public RequestOptions t(Drawable d) {
        return super.t(d);
    }

    @Override
    public RequestOptions k(Drawable d) {
        return super.k(d);
    }

    @Override
    public RequestOptions j(Drawable d) {
        return super.j(d);
    }

    @Override
    public RequestOptions z(boolean skipMemoryCache) {
        return super.z(skipMemoryCache);
    }
}
