/*
 * Subclasses Glide's RequestOptions so that option setters return this type for chaining. Most
 * overrides call the superclass and cast the result. lock, centerInside, transform and
 * encodeFormat build their result differently. applyOptions exposes the superclass apply so that
 * GlideRequestManager can convert plain options. The class is final, so every cast targets exactly
 * this class.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public BaseRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public BaseRequestOptions apply(BaseRequestOptions options) {
        // Merges the argument's options into these options. applyOptions calls the superclass
        // version directly, not this override.
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public BaseRequestOptions decode(Class cls) {
        // Sets the resource class to decode, the same setting asBitmap applies through
        // DECODE_TYPE_BITMAP.
        return (GlideRequestOptions) super.decode(cls);
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public BaseRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public BaseRequestOptions sizeMultiplier(float value) {
        return (GlideRequestOptions) super.sizeMultiplier(value);
    }

    @Override
    public BaseRequestOptions lock() {
        // Sets the inherited lock flag directly and returns this instance, rather than calling the
        // superclass lock.
        isLocked = true;
        return this;
    }

    @Override
    public BaseRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public BaseRequestOptions centerInside() {
        // Builds through transform with DownsampleStrategy.CENTER_INSIDE and a new CenterInside, and
        // sets z on the result before the cast.
        BaseRequestOptions options = transform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
        options.isScaleOnlyOrNoTransform = true;
        return (GlideRequestOptions) options;
    }

    @Override
    public BaseRequestOptions clone() {
        // The copy keeps this runtime class, so the cast back holds. Changes to the copy leave
        // this object as it was.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public BaseRequestOptions format(DecodeFormat option) {
        return (GlideRequestOptions) super.format(option);
    }

    @Override
    public BaseRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public BaseRequestOptions override(int width, int height) {
        // Sets a fixed target width and height in pixels for the decoded resource.
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public BaseRequestOptions fallback(Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @Override
    public BaseRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    public BaseRequestOptions error(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @Override
    public BaseRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public BaseRequestOptions skipMemoryCache(boolean flag) {
        // With true, the loaded resource bypasses Glide's memory cache. Disk caching is set
        // separately through diskCacheStrategy.
        return (GlideRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public BaseRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public BaseRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public BaseRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public <Y> BaseRequestOptions set(Option<Y> option, Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public BaseRequestOptions transform(Transformation<Bitmap> transformation) {
        // Delegates to the two-argument transform with true, which marks the bitmap transformation
        // as required for this request.
        return (GlideRequestOptions) transform(transformation, true);
    }

    /**
     * Public entry to the superclass apply. GlideRequestManager.setRequestOptions uses it to turn
     * plain options into this type.
     */
    public GlideRequestOptions applyOptions(BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public BaseRequestOptions encodeFormat(Bitmap.CompressFormat compressFormat) {
        // The option key is BitmapEncoder's compression format option. For example,
        // encodeFormat(Bitmap.CompressFormat.PNG) stores PNG under it and replaces any earlier
        // value.
        Option DEFAULT_COMPRESSION_FORMAT = BitmapEncoder.COMPRESSION_FORMAT;
        // A null format is refused with NullPointerException before anything is stored, so these
        // options stay unchanged.
        if (compressFormat == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return (GlideRequestOptions) set(DEFAULT_COMPRESSION_FORMAT, compressFormat);
    }
}
