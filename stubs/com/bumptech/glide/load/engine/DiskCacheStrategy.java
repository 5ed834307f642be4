// Stand-in for Glide's DiskCacheStrategy: cacheData tells whether fetched source data is cached; DATA keeps it.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    /**
     * Only DATA exists here; Glide also defines ALL, NONE, RESOURCE and AUTOMATIC.
     */
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy(true);

    public final boolean cacheData;

    private DiskCacheStrategy(boolean cacheData) {
        this.cacheData = cacheData;
    }
}
