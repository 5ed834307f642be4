// Stand-in for Glide's RequestOptions (d.b.a.t.f_2): options on their own, applied to a builder with G_2.
package d.b.a.t;

public class f_2 extends a<f_2> {
}
