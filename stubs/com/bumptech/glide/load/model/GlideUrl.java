// Stand-in for Glide's GlideUrl: an http(s) URL model, fetched by the registered loader.
package com.bumptech.glide.load.model;

/**
 * No headers, and equals is identity here, unlike Glide's GlideUrl.
 */
public final class GlideUrl {
    private final String url;

    public GlideUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
