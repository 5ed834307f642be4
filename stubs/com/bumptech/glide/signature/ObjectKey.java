// Stand-in for Glide's ObjectKey: a signature Key made from any object; part of cache keys.
package com.bumptech.glide.signature;

import com.bumptech.glide.load.Key;

/**
 * equals is identity here; Glide's ObjectKey compares the wrapped objects.
 */
public final class ObjectKey implements Key {
    private final Object object;

    public ObjectKey(Object object) {
        this.object = object;
    }

    @Override
    public String toString() {
        return "ObjectKey{" + object + "}";
    }
}
