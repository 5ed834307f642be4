/*
 * Subclasses Glide's RequestBuilder so that option and load calls return this subclass, which
 * keeps call chains on one type. Each override calls the matching superclass method and casts the
 * result back. The casts hold as long as the superclass returns this builder or a clone of it,
 * because a clone keeps the runtime class. GlideRequestManager.as creates these builders, and the
 * option setters mirror those in GlideRequestOptions.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * The type parameter is the class the loaded resource is transcoded to, such as Drawable or
 * Bitmap. It matches the transcodeClass given to the constructor.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * GlideRequestManager.as creates these, passing the manager's glide and context and the requested
     * class.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);

    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> generalRequest) {
        // Merges the given options into this builder. The return type is narrowed to this subclass
        // so chains can keep using its methods.
        return (GlideRequestBuilder<TranscodeType>) super.apply(generalRequest);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // The copy keeps its runtime class, so the cast back succeeds, and changing the copy does
        // not affect this builder.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @SuppressWarnings("unchecked")
    public GlideRequestBuilder<TranscodeType> withSizeMultiplier(float sizeMultiplier) {
        // Same call as thumbnail, under a readable name.
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    public RequestBuilder load(Uri uri) {
        // All three loads route to Q, so Uri, Object and String sources share one load path.
        return (GlideRequestBuilder<TranscodeType>) super.loadGeneric(uri);
    }

    @Override
    public RequestBuilder load(Object obj) {
        return (GlideRequestBuilder<TranscodeType>) super.loadGeneric(obj);
    }

    @Override
    public RequestBuilder load(String str) {
        return (GlideRequestBuilder<TranscodeType>) super.loadGeneric(str);
    }

    @Override
    public RequestBuilder addListener(RequestListener requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    public BaseRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    @Override
    public BaseRequestOptions decode(Class cls) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(cls);
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public BaseRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public RequestBuilder thumbnail(float value) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(value);
    }

    @Override
    public BaseRequestOptions lock() {
        // Sets the inherited isLocked flag directly instead of going through the superclass lock,
        // and returns this same instance rather than a copy.
        isLocked = true;
        return this;
    }

    @Override
    public BaseRequestOptions optionalCenterCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public BaseRequestOptions optionalCenterInside() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public BaseRequestOptions optionalFitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public BaseRequestOptions override(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public BaseRequestOptions fallback(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    @Override
    public BaseRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    public BaseRequestOptions error(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.error(drawable);
    }

    @Override
    public RequestBuilder load(Drawable drawable) {
        // Unlike the Uri, Object and String overloads, this one goes through the superclass
        // load(Drawable) instead of loadGeneric.
        return (GlideRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    public BaseRequestOptions sizeMultiplier(float value) {
        // Scales the size of this load itself. By contrast, thumbnail(float) and
        // withSizeMultiplier request a smaller preview alongside the full load.
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(value);
    }

    @Override
    public BaseRequestOptions skipMemoryCache(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
    }

    @Override
    public BaseRequestOptions priority(Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> BaseRequestOptions set(Option<Y> option, Y value) {
        // Stores a typed option value keyed by the Option. The compiler makes value match the
        // option's type Y.
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public BaseRequestOptions signature(Key key) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    public BaseRequestOptions transform(Transformation<Bitmap> transformation) {
        // Calls B with true, the same as GlideRequestOptions.transform.
        return (GlideRequestBuilder<TranscodeType>) transform(transformation, true);
    }
}
