// Stand-in for Glide's Transformation<T>: turns a decoded resource into one for the target size.
package com.bumptech.glide.load;

public interface Transformation<T> {
    /**
     * Takes the bare resource with no Context here, unlike Glide's Resource-based transform.
     */
    T transform(T resource, int width, int height);
}
