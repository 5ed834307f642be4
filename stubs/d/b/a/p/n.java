// Stand-in for Glide's Option<T> (d.b.a.p.n): a key for a request option value.
package d.b.a.p;

public final class n<T> {
}
