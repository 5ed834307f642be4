// Stand-in for Glide's DiskCacheStrategy (the same as d.b.a.p.u.k_2); c is DATA: keep fetched source data.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy extends d.b.a.p.u.k_2 {
    public static final DiskCacheStrategy c = new DiskCacheStrategy(true);

    private DiskCacheStrategy(boolean cacheData) {
        super(cacheData);
    }
}
