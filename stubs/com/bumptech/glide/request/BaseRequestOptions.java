// Stand-in for Glide's BaseRequestOptions: the options of a request (size, placeholders, transformation,
// caching ...), kept in one map so that apply and clone copy them whole. Methods whose parameters are not
// generic return <R extends BaseRequestOptions<?>> R, so the app's raw-BaseRequestOptions overrides compile.
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

@SuppressWarnings("unchecked")
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {
    // Fit-center: scales the bitmap to fit the target size, keeping its aspect ratio.
    private static final Transformation<Bitmap> FIT_CENTER = (b, w, h) -> {
        float f = Math.min(w / (float) b.getWidth(), h / (float) b.getHeight());
        int fw = Math.max(1, Math.round(b.getWidth() * f)), fh = Math.max(1, Math.round(b.getHeight() * f));
        return fw == b.getWidth() && fh == b.getHeight() ? b : Bitmap.createScaledBitmap(b, fw, fh, true);
    };

    protected boolean isLocked;
    public boolean isScaleOnlyOrNoTransform;  // the transformation only scales, or there is none
    private boolean autoClone;
    protected HashMap<Object, Object> opts = new HashMap<>();

    private BaseRequestOptions<T> ed() {
        return autoClone ? copy() : this;
    }

    private BaseRequestOptions<T> put(Object key, Object value) {
        opts.put(key, value);
        return this;
    }

    private BaseRequestOptions<T> copy() {
        try {
            BaseRequestOptions<T> c = (BaseRequestOptions<T>) super.clone();
            c.opts = new HashMap<>(opts);
            c.isLocked = false;
            c.autoClone = false;
            return c;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    // Not generic, so that RequestBuilder can override it (as its own apply, taking BaseRequestOptions<?>).
    public BaseRequestOptions<T> apply(BaseRequestOptions<?> o) {
        BaseRequestOptions<T> r = ed();
        r.opts.putAll(o.opts);
        if (o.opts.containsKey("transform")) r.isScaleOnlyOrNoTransform = o.isScaleOnlyOrNoTransform;
        return r;
    }

    public <R extends BaseRequestOptions<?>> R autoClone() {
        autoClone = true;
        isLocked = true;
        return (R) this;
    }

    public <R extends BaseRequestOptions<?>> R centerInside() {
        BaseRequestOptions<T> r = transform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
        r.isScaleOnlyOrNoTransform = true;
        return (R) r;
    }

    // Not generic (a generic clone() would clash with Object.clone()).
    @Override
    public BaseRequestOptions<T> clone() {
        return copy();
    }

    public <R extends BaseRequestOptions<?>> R decode(Class<?> cls) {
        return (R) ed().put("decode", cls);
    }

    public <R extends BaseRequestOptions<?>> R diskCacheStrategy(DiskCacheStrategy strategy) {
        return (R) ed().put("disk", strategy);
    }

    public <R extends BaseRequestOptions<?>> R downsample(DownsampleStrategy strategy) {
        return (R) ed().put("downsample", strategy);
    }

    public <R extends BaseRequestOptions<?>> R encodeFormat(Bitmap.CompressFormat format) {
        return (R) set(BitmapEncoder.COMPRESSION_FORMAT, format);
    }

    public <R extends BaseRequestOptions<?>> R error(Drawable d) {
        return (R) ed().put("error", d);
    }

    public <R extends BaseRequestOptions<?>> R fallback(Drawable d) {
        return (R) ed().put("fallback", d);
    }

    public <R extends BaseRequestOptions<?>> R format(DecodeFormat format) {
        return (R) ed().put("format", format);
    }

    /**
     * isLocked is set but no setter checks it, so a locked object without autoClone still changes
     * in place, unlike Glide, which throws IllegalStateException.
     */
    public <R extends BaseRequestOptions<?>> R lock() {
        isLocked = true;
        return (R) this;
    }

    public <R extends BaseRequestOptions<?>> R optionalCenterCrop() {
        // No downsample strategy is stored here, unlike Glide, whose optionalCenterCrop also sets
        // CENTER_OUTSIDE.
        return (R) transform(new CenterCrop(), false);
    }

    public <R extends BaseRequestOptions<?>> R optionalCenterInside() {
        // isScaleOnlyOrNoTransform ends up false here, unlike Glide, which marks
        // optionalCenterInside as scale-only.
        return (R) transform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
    }

    public <R extends BaseRequestOptions<?>> R optionalFitCenter() {
        // No downsample strategy is set and the scale-only flag is cleared, while Glide sets
        // FIT_CENTER and marks it scale-only.
        return (R) transform(FIT_CENTER, false);
    }

    public <R extends BaseRequestOptions<?>> R override(int width, int height) {
        return (R) ed().put("override", new int[]{width, height});
    }

    public <R extends BaseRequestOptions<?>> R placeholder(Drawable d) {
        return (R) ed().put("placeholder", d);
    }

    public <R extends BaseRequestOptions<?>> R priority(Priority priority) {
        return (R) ed().put("priority", priority);
    }

    public <Y> BaseRequestOptions<T> set(Option<Y> option, Y value) {
        return ed().put(option, value);
    }

    public <R extends BaseRequestOptions<?>> R signature(Key key) {
        return (R) ed().put("signature", key);
    }

    public <R extends BaseRequestOptions<?>> R sizeMultiplier(float multiplier) {
        // Any multiplier is accepted here, unlike Glide, which throws IllegalArgumentException
        // outside 0 to 1.
        return (R) ed().put("multiplier", multiplier);
    }

    public <R extends BaseRequestOptions<?>> R skipMemoryCache(boolean skipMemoryCache) {
        return (R) ed().put("skipMemoryCache", skipMemoryCache);
    }

    public BaseRequestOptions<T> transform(Transformation<Bitmap> transformation) {
        return transform(transformation, true);
    }

    /**
     * required is ignored here, unlike Glide, where it makes a load fail when no transformation
     * fits the resource class.
     */
    public T transform(Transformation<Bitmap> transformation, boolean required) {
        BaseRequestOptions<T> r = ed().put("transform", transformation);
        r.isScaleOnlyOrNoTransform = false;
        return (T) r;
    }

    protected T transform(DownsampleStrategy strategy, Transformation<Bitmap> transformation) {
        return ed().put("downsample", strategy).transform(transformation, false);
    }

    public <R extends BaseRequestOptions<?>> R useAnimationPool(boolean useAnimationPool) {
        return (R) ed().put("animationPool", useAnimationPool);
    }

    // Thumbnails belong to a request builder (RequestBuilder overrides this); plain options have none.
    public RequestBuilder<?> thumbnail(float sizeMultiplier) {
        throw new UnsupportedOperationException("thumbnail needs a request builder");
    }
}
