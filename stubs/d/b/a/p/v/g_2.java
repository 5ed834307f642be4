// Stand-in for Glide's GlideUrl (d.b.a.p.v.g_2): an http(s) URL model, fetched by the registered loader.
package d.b.a.p.v;

public final class g_2 {
    private final String url;

    public g_2(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
