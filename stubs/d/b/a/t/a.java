// Stand-in for Glide's BaseRequestOptions (d.b.a.t.a): the options of a request (size, placeholders,
// transformation, caching ...), kept in one map so that apply (a) and clone (d_6) copy them whole.
// Methods whose parameters are not generic return <R extends a<?>> R, so the app's raw-`a` overrides compile.
package d.b.a.t;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

import d.b.a.i_2;
import d.b.a.j_2;
import d.b.a.p.l;
import d.b.a.p.n;
import d.b.a.p.s;
import d.b.a.p.w.c.k_2;

@SuppressWarnings("unchecked")
public abstract class a<T extends a<T>> implements Cloneable {
    // Fit-center: scales the bitmap to fit the target size, keeping its aspect ratio.
    private static final s<Bitmap> FIT_CENTER = (b, w, h) -> {
        float f = Math.min(w / (float) b.getWidth(), h / (float) b.getHeight());
        int fw = Math.max(1, Math.round(b.getWidth() * f)), fh = Math.max(1, Math.round(b.getHeight() * f));
        return fw == b.getWidth() && fh == b.getHeight() ? b : Bitmap.createScaledBitmap(b, fw, fh, true);
    };

    protected boolean u;  // locked
    public boolean z;     // the transformation only scales (or there is none)
    private boolean autoClone;
    protected HashMap<Object, Object> opts = new HashMap<>();

    private a<T> ed() {
        return autoClone ? copy() : this;
    }

    private a<T> set(Object key, Object value) {
        opts.put(key, value);
        return this;
    }

    private a<T> copy() {
        try {
            a<T> c = (a<T>) super.clone();
            c.opts = new HashMap<>(opts);
            c.u = false;
            c.autoClone = false;
            return c;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public <R extends a<?>> R a(a<?> o) {
        a<T> r = ed();
        r.opts.putAll(o.opts);
        if (o.opts.containsKey("transform")) r.z = o.z;
        return (R) r;
    }

    public <R extends a<?>> R b() {
        autoClone = true;
        u = true;
        return (R) this;
    }

    public <R extends a<?>> R c() {
        a<T> r = C(k_2.b, new d.b.a.p.w.c.j_2());
        r.z = true;
        return (R) r;
    }

    public <R extends a<?>> R d_6() {
        return (R) copy();
    }

    public <R extends a<?>> R e(Class<?> cls) {
        return (R) ed().set("decode", cls);
    }

    public <R extends a<?>> R f(d.b.a.p.u.k_2 strategy) {
        return (R) ed().set("disk", strategy);
    }

    public <R extends a<?>> R g(k_2 strategy) {
        return (R) ed().set("downsample", strategy);
    }

    public <R extends a<?>> R i(Bitmap.CompressFormat format) {
        return (R) w(d.b.a.p.w.c.c_2.c, format);
    }

    public <R extends a<?>> R j(Drawable d) {
        return (R) ed().set("error", d);
    }

    public <R extends a<?>> R k(Drawable d) {
        return (R) ed().set("fallback", d);
    }

    public <R extends a<?>> R l(d.b.a.p.b_2 format) {
        return (R) ed().set("format", format);
    }

    public <R extends a<?>> R n() {
        u = true;
        return (R) this;
    }

    public <R extends a<?>> R o() {
        return (R) B(new d.b.a.p.w.c.i_2(), false);
    }

    public <R extends a<?>> R p() {
        return (R) C(k_2.b, new d.b.a.p.w.c.j_2());
    }

    public <R extends a<?>> R q() {
        return (R) B(FIT_CENTER, false);
    }

    public <R extends a<?>> R s(int width, int height) {
        return (R) ed().set("override", new int[]{width, height});
    }

    public <R extends a<?>> R t(Drawable d) {
        return (R) ed().set("placeholder", d);
    }

    public <R extends a<?>> R u(i_2 priority) {
        return (R) ed().set("priority", priority);
    }

    public <Y> a<T> w(n<Y> option, Y value) {
        return ed().set(option, value);
    }

    public <R extends a<?>> R x(l key) {
        return (R) ed().set("signature", key);
    }

    public <R extends a<?>> R y(float multiplier) {
        return (R) ed().set("multiplier", multiplier);
    }

    public <R extends a<?>> R z(boolean skipMemoryCache) {
        return (R) ed().set("skipMemoryCache", skipMemoryCache);
    }

    public a<T> A(s<Bitmap> transformation) {
        return B(transformation, true);
    }

    public T B(s<Bitmap> transformation, boolean required) {
        a<T> r = ed().set("transform", transformation);
        r.z = false;
        return (T) r;
    }

    protected T C(k_2 strategy, s<Bitmap> transformation) {
        return ed().set("downsample", strategy).B(transformation, false);
    }

    public <R extends a<?>> R E(boolean useAnimationPool) {
        return (R) ed().set("animationPool", useAnimationPool);
    }

    // Thumbnails belong to a request builder (j_2 overrides this); plain options have none.
    public j_2<?> S(float sizeMultiplier) {
        throw new UnsupportedOperationException("thumbnail needs a request builder");
    }
}
