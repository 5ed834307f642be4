// Stand-in for Glide's Transformation<T> (d.b.a.p.s): turns a decoded resource into one for the target size.
package d.b.a.p;

public interface s<T> {
    T a(T resource, int width, int height);
}
