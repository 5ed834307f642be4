// Stand-in for Glide's ListPreloader; only its PreloadModelProvider is used: the items at a position
// (getPreloadItems) and the request that would load one (getPreloadRequestBuilder).
package com.bumptech.glide;

import java.util.List;

/**
 * Nothing is preloaded here; the library's class preloads items as a list scrolls.
 */
public final class ListPreloader {
    public interface PreloadModelProvider<U> {
        List<U> getPreloadItems(int position);

        RequestBuilder<?> getPreloadRequestBuilder(U item);
    }
}
