package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import d.b.a.j_2;
import d.b.a.k_2;
import d.b.a.p.l;
import d.b.a.p.n;
import d.b.a.p.s;

/**
 * Overrides call the superclass and cast back, so chained calls keep this builder type. The casts
 * assume the superclass returns this same instance type; any other type throws ClassCastException.
 */
public class GlideRequestBuilder<TranscodeType> extends j_2<TranscodeType> implements Cloneable {

    /**
     * GlideRequestManager.i creates these, passing the manager's b and c_4 and the requested
     * class.
     */
    public GlideRequestBuilder(d.b.a.c_2 glide, k_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);

    }

    @Override
    public GlideRequestBuilder<TranscodeType> G_2(d.b.a.t.a<?> generalRequest) {
        return (GlideRequestBuilder<TranscodeType>) super.G_2(generalRequest);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @SuppressWarnings("unchecked")
    public GlideRequestBuilder<TranscodeType> withSizeMultiplier(float sizeMultiplier) {
        // Same call as S, under a readable name.
        return (GlideRequestBuilder<TranscodeType>) super.S(sizeMultiplier);
    }

    @Override
    public j_2 N(Uri uri) {
        // N, O and P all route to Q, so Uri, Object and String sources share one load path.
        return (GlideRequestBuilder<TranscodeType>) super.Q(uri);
    }

    @Override
    public j_2 O(Object obj) {
        return (GlideRequestBuilder<TranscodeType>) super.Q(obj);
    }

    @Override
    public j_2 P(String str) {
        return (GlideRequestBuilder<TranscodeType>) super.Q(str);
    }

    @Override
    public j_2 F(d.b.a.t.e_2 requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.F(requestListener);
    }

    @Override
    public d.b.a.t.a E(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.E(flag);
    }

    @Override
    public d.b.a.t.a a(d.b.a.t.a options) {
        // Forwards to G_2 rather than the superclass a, so options given through either name take
        // the same path.
        return (GlideRequestBuilder<TranscodeType>) super.G_2(options);
    }

    @Override
    public d.b.a.t.a e(Class cls) {
        return (GlideRequestBuilder<TranscodeType>) super.e(cls);
    }

    @Override
    public d.b.a.t.a f(d.b.a.p.u.k_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @Override
    public d.b.a.t.a g(d.b.a.p.w.c.k_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.g(strategy);
    }

    @Override
    public j_2 S(float value) {
        return (GlideRequestBuilder<TranscodeType>) super.S(value);
    }

    @Override
    public d.b.a.t.a n() {
        // Sets u and returns this without calling the superclass.
        u = true;
        return this;
    }

    @Override
    public d.b.a.t.a d_6() {
        // Returns the covariant clone() above, so the copy keeps the builder type.
        return this.clone();
    }

    @Override
    public d.b.a.t.a o() {
        return (GlideRequestBuilder<TranscodeType>) super.o();
    }

    @Override
    public d.b.a.t.a p() {
        return (GlideRequestBuilder<TranscodeType>) super.p();
    }

    @Override
    public d.b.a.t.a q() {
        return (GlideRequestBuilder<TranscodeType>) super.q();
    }

    @Override
    public d.b.a.t.a s(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.s(width, height);
    }

    @Override
    public d.b.a.t.a k(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.k(drawable);
    }

    @Override
    public d.b.a.t.a t(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.t(drawable);
    }

    @Override
    public d.b.a.t.a j(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.j(drawable);
    }

    @Override
    public j_2 M(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.M(drawable);
    }

    @Override
    public d.b.a.t.a y(float value) {
        return (GlideRequestBuilder<TranscodeType>) super.y(value);
    }

    @Override
    public d.b.a.t.a z(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.z(flag);
    }

    @Override
    public d.b.a.t.a u(d.b.a.i_2 priority) {
        return (GlideRequestBuilder<TranscodeType>) super.u(priority);
    }

    @Override
    public <Y> d.b.a.t.a w(n<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.w(option, value);
    }

    @Override
    public d.b.a.t.a x(l key) {
        return (GlideRequestBuilder<TranscodeType>) super.x(key);
    }

    @Override
    public d.b.a.t.a A(s<Bitmap> transformation) {
        // Calls B with true, the same as GlideRequestOptions.A.
        return (GlideRequestBuilder<TranscodeType>) B(transformation, true);
    }
}
