// Stand-in for Glide's MultiTransformation (d.b.a.p.m): applies its transformations in order.
package d.b.a.p;

public final class m<T> implements s<T> {
    private final s<T>[] transformations;

    @SafeVarargs
    public m(s<T>... transformations) {
        this.transformations = transformations;
    }

    @Override
    public T a(T resource, int width, int height) {
        for (s<T> t : transformations) resource = t.a(resource, width, height);
        return resource;
    }
}
