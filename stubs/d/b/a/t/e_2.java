// Stand-in for Glide's RequestListener (d.b.a.t.e_2): told when a load fails (a) or is ready (b);
// returning true means the listener handled it and the view is left alone.
package d.b.a.t;

public interface e_2<R> {
    boolean a(Exception e, Object model);

    boolean b(R resource, Object model);
}
