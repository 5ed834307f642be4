// Stand-in for Glide's DiskCacheStrategy (d.b.a.p.u.k_2): a tells whether fetched source data is cached.
package d.b.a.p.u;

public class k_2 {
    public final boolean a;

    protected k_2(boolean cacheData) {
        this.a = cacheData;
    }
}
