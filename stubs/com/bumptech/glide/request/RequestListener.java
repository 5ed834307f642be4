// Stand-in for Glide's RequestListener: told when a load fails (onLoadFailed) or is ready (onResourceReady);
// returning true means the listener handled it and the view is left alone.
package com.bumptech.glide.request;

public interface RequestListener<R> {
    /**
     * Takes no target, data source or first-resource flag here, unlike Glide's listener.
     */
    boolean onLoadFailed(Exception e, Object model);

    boolean onResourceReady(R resource, Object model);
}
