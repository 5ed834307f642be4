// Stand-in for Glide's ViewPreloadSizeProvider: setView(view) would give the preloader the item view's size;
// the preloader here does not load ahead (see RecyclerViewPreloader), so nothing is kept.
package com.bumptech.glide.util;

import android.view.View;

public class ViewPreloadSizeProvider<T> {
    public void setView(View view) {
    }
}
