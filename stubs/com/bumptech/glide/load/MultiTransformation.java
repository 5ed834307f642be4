// Stand-in for Glide's MultiTransformation: applies its transformations in order.
package com.bumptech.glide.load;

public final class MultiTransformation<T> implements Transformation<T> {
    private final Transformation<T>[] transformations;

    @SafeVarargs
    public MultiTransformation(Transformation<T>... transformations) {
        // An empty list is accepted here and hands the input back unchanged, unlike Glide, which
        // throws IllegalArgumentException.
        this.transformations = transformations;
    }

    @Override
    public T transform(T resource, int width, int height) {
        for (Transformation<T> t : transformations) resource = t.transform(resource, width, height);
        return resource;
    }
}
