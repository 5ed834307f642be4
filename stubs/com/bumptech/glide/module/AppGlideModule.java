// Stand-in for Glide's AppGlideModule: the app's hooks, run once by Glide.getRetriever(context).
package com.bumptech.glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

public abstract class AppGlideModule {
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    public void registerComponents(Context context, Glide glide, Registry registry) {
    }

    public boolean isManifestParsingEnabled() {
        return true;
    }
}
