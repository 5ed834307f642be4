// Stand-in for Glide's RequestManager (d.b.a.k_2): makes request builders (i/j/k/m/s) that start from its
// default options (p, called from the constructor so a subclass can wrap them).
package d.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import d.b.a.q.l;
import d.b.a.q.q;
import d.b.a.t.f_2;

public class k_2 {
    public static final f_2 l = new f_2().e(Bitmap.class).n();

    protected final c_2 b;
    protected final Context c_4;
    f_2 options;

    public k_2(c_2 glide, l lifecycle, q treeNode, Context context) {
        this.b = glide;
        this.c_4 = context;
        p(glide.defaults);
    }

    public <R> j_2<R> i(Class<R> resourceClass) {
        return new j_2<>(b, this, resourceClass, c_4);
    }

    public j_2<Bitmap> j() {
        return i(Bitmap.class).G_2(l);
    }

    public j_2<Drawable> k() {
        return i(Drawable.class);
    }

    public j_2<Drawable> m(String model) {
        return k().Q(model);
    }

    public j_2<Drawable> s(String model) {
        return m(model);
    }

    protected void p(f_2 options) {
        this.options = options.d_6();
    }
}
