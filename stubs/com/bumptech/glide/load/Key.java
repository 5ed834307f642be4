// Stand-in for Glide's Key: a request signature; its toString goes into the disk-cache key.
package com.bumptech.glide.load;

/**
 * Declares no updateDiskCacheKey here, unlike Glide's Key.
 */
public interface Key {
}
