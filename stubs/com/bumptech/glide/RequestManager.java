// Stand-in for Glide's RequestManager: makes request builders (as/asBitmap/asDrawable/load) that start from
// its default options (setRequestOptions, called from the constructor so a subclass can wrap them).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Lifecycle and treeNode are ignored in this stub, so no request is ever paused or cleared with
 * its host, unlike Glide, which registers the manager as a lifecycle listener.
 */
public class RequestManager {
    public static final RequestOptions DECODE_TYPE_BITMAP = new RequestOptions().decode(Bitmap.class).lock();

    protected final Glide glide;
    protected final Context context;
    RequestOptions requestOptions;

    public RequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        this.glide = glide;
        this.context = context;
        setRequestOptions(glide.defaultRequestOptions);
    }

    public <R> RequestBuilder<R> as(Class<R> resourceClass) {
        return new RequestBuilder<>(glide, this, resourceClass, context);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return as(Bitmap.class).apply(DECODE_TYPE_BITMAP);
    }

    public RequestBuilder<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    public RequestBuilder<Drawable> load(String model) {
        return asDrawable().loadGeneric(model);
    }

    protected void setRequestOptions(RequestOptions options) {
        this.requestOptions = (RequestOptions) options.clone();
    }
}
