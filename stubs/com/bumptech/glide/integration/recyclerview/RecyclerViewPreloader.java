// Stand-in for Glide's RecyclerViewPreloader: a RecyclerView scroll listener. It does not load ahead: this
// loader keeps no memory cache, so a preload would be decoded and thrown away.
package com.bumptech.glide.integration.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.util.ViewPreloadSizeProvider;

public class RecyclerViewPreloader<T> extends RecyclerView.OnScrollListener {
    /**
     * All four arguments, maxPreload included, are dropped here.
     */
    public RecyclerViewPreloader(RequestManager requestManager, ListPreloader.PreloadModelProvider<T> modelProvider, ViewPreloadSizeProvider<T> sizeProvider, int maxPreload) {
    }
}
