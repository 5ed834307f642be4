/*
 * Extends Glide's RequestManager so that request builders and default options come back as this
 * package's subclasses. String loads start from a Drawable builder. Options set on the manager are
 * converted to GlideRequestOptions before they are stored.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle,
                        RequestManagerTreeNode requestTracker, Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    /**
     * asDrawable and asBitmap both build through as, so every builder from this manager is a
     * GlideRequestBuilder. asBitmap also applies RequestManager.DECODE_TYPE_BITMAP.
     */
    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) as(Drawable.class);
    }

    @Override
    public RequestBuilder asBitmap() {
        return  (GlideRequestBuilder<Bitmap>) as(Bitmap.class).apply(RequestManager.DECODE_TYPE_BITMAP);
    }

    @Override
    public RequestBuilder as(Class cls) {
        // Builds a new builder on each call, bound to this manager and its context. Nothing is
        // cached between requests.
        return new GlideRequestBuilder<>(glide, this, cls, context);
    }

    public GlideRequestBuilder<Drawable> loadFromString(String str) {
        // Goes through load(String), while load below goes through Q; both start from asDrawable.
        return (GlideRequestBuilder<Drawable>) asDrawable().load(str);
    }

    @Override
    public RequestBuilder load(String str) {
        return (GlideRequestBuilder<Drawable>) asDrawable().loadGeneric(str);
    }


    @Override
    public void setRequestOptions(RequestOptions options) {
        // Options that are already the subclass are stored as given. Any other RequestOptions are
        // copied into a fresh GlideRequestOptions, so the stored defaults always have that type.
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().applyOptions(options));
        }
    }
}
