// Stand-in for Glide's GlideBuilder: what an AppGlideModule's applyOptions sets, the disk cache
// (diskCacheFactory) and the default request options (defaultRequestOptionsFactory).
package com.bumptech.glide;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

public final class GlideBuilder {
    /**
     * These are set directly, whereas the library uses setDiskCache and setDefaultRequestOptions.
     */
    public InternalCacheDiskCacheFactory diskCacheFactory;
    public Glide.RequestOptionsFactory defaultRequestOptionsFactory;
}
