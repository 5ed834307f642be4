package app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import d.b.a.p.l;
import d.b.a.p.n;
import d.b.a.p.s;
import d.b.a.p.w.c.j_2;
import d.b.a.p.w.c.k_2;

/**
 * Each override calls the superclass and casts the result back, so chained calls keep this type.
 * The casts rely on the superclass returning an instance of this class; any other runtime type
 * throws ClassCastException.
 */
public final class GlideRequestOptions extends d.b.a.t.f_2 implements Cloneable {

    @Override
    public d.b.a.t.a E(boolean flag) {
        return (GlideRequestOptions) super.E(flag);
    }

    @Override
    public d.b.a.t.a a(d.b.a.t.a options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public d.b.a.t.a e(Class cls) {
        return (GlideRequestOptions) super.e(cls);
    }

    @Override
    public d.b.a.t.a f(d.b.a.p.u.k_2 strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @Override
    public d.b.a.t.a g(k_2 strategy) {
        return (GlideRequestOptions) super.g(strategy);
    }

    @Override
    public d.b.a.t.a y(float value) {
        return (GlideRequestOptions) super.y(value);
    }

    @Override
    public d.b.a.t.a n() {
        // Sets u and returns this without calling the superclass.
        u = true;
        return this;
    }

    @Override
    public d.b.a.t.a b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public d.b.a.t.a c() {
        // Builds through C with k_2.b and a new j_2, and sets z on the result before the cast.
        d.b.a.t.a options = C(k_2.b, new j_2());
        options.z = true;
        return (GlideRequestOptions) options;
    }

    @Override
    public d.b.a.t.a d_6() {
        return (GlideRequestOptions) super.d_6();
    }

    @Override
    public Object clone() {
        // Delegates to d_6 instead of Object.clone, so cloning follows the superclass d_6 path.
        return (GlideRequestOptions) super.d_6();
    }

    @Override
    public d.b.a.t.a l(d.b.a.p.b_2 option) {
        return (GlideRequestOptions) super.l(option);
    }

    @Override
    public d.b.a.t.a u(d.b.a.i_2 priority) {
        return (GlideRequestOptions) super.u(priority);
    }

    @Override
    public d.b.a.t.a s(int width, int height) {
        return (GlideRequestOptions) super.s(width, height);
    }

    @Override
    public d.b.a.t.a k(Drawable drawable) {
        return (GlideRequestOptions) super.k(drawable);
    }

    @Override
    public d.b.a.t.a t(Drawable drawable) {
        return (GlideRequestOptions) super.t(drawable);
    }

    @Override
    public d.b.a.t.a j(Drawable drawable) {
        return (GlideRequestOptions) super.j(drawable);
    }

    @Override
    public d.b.a.t.a p() {
        return (GlideRequestOptions) super.p();
    }

    @Override
    public d.b.a.t.a z(boolean flag) {
        return (GlideRequestOptions) super.z(flag);
    }

    @Override
    public d.b.a.t.a o() {
        return (GlideRequestOptions) super.o();
    }

    @Override
    public d.b.a.t.a q() {
        return (GlideRequestOptions) super.q();
    }

    @Override
    public d.b.a.t.a x(l key) {
        return (GlideRequestOptions) super.x(key);
    }

    @Override
    public <Y> d.b.a.t.a w(n<Y> option, Y value) {
        return (GlideRequestOptions) super.w(option, value);
    }

    @Override
    public d.b.a.t.a A(s<Bitmap> transformation) {
        // Calls B with true.
        return (GlideRequestOptions) B(transformation, true);
    }

    /**
     * Public entry that calls the superclass a directly. GlideRequestManager.p uses it to turn
     * plain options into this type.
     */
    public GlideRequestOptions applyOptions(d.b.a.t.a<?> options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public d.b.a.t.a i(Bitmap.CompressFormat compressFormat) {
        // The format is stored under the option held in DEFAULT_COMPRESSION_FORMAT. A null format
        // throws NullPointerException before anything is stored.
        n DEFAULT_COMPRESSION_FORMAT = d.b.a.p.w.c.c_2.c;
        if (compressFormat == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return (GlideRequestOptions) w(DEFAULT_COMPRESSION_FORMAT, compressFormat);
    }
}
