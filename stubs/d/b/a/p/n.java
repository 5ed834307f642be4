// Stand-in for Glide's Option<T> (d.b.a.p.n): a named key for a request option value.
package d.b.a.p;

public final class n<T> {
    private final String key;

    public n(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "Option{" + key + "}";
    }
}
