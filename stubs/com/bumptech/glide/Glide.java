// Stand-in for Glide's Glide singleton: getRetriever(context) sets the loader up once per application,
// running the app's AppGlideModule (applyOptions, then registerComponents) as Glide's generated module
// would, and returns the request-manager retriever. Its registry is public, as registerComponents uses it.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.net.URL;

public class Glide {
    private static Glide instance;

    public final Registry registry = new Registry();
    final Context context;
    final InternalCacheDiskCacheFactory diskCacheFactory;
    final RequestOptions defaultRequestOptions;
    private final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever(this);

    protected Glide(Context context, GlideBuilder builder) {
        this.context = context;
        this.diskCacheFactory = builder.diskCacheFactory;
        this.defaultRequestOptions = builder.defaultRequestOptionsFactory != null ? builder.defaultRequestOptionsFactory.build() : new RequestOptions();
        // Only this one default loader is registered, reading through URL.openStream; the library
        // registers loaders for many model types.
        registry.replace(GlideUrl.class, InputStream.class, url -> new URL(url.toString()).openStream());
    }

    public static synchronized RequestManagerRetriever getRetriever(Context context) {
        Context app = context.getApplicationContext();
        // The library builds its singleton once per process; this stub rebuilds it whenever
        // another application context arrives.
        if (instance == null || instance.context != app) {
            AppGlideModule module;
            try {
                module = (AppGlideModule) Class.forName("typo.swipe.type.curve.utils.MyAppGlideModule").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            GlideBuilder builder = new GlideBuilder();
            module.applyOptions(app, builder);
            Glide glide = new Glide(app, builder);
            module.registerComponents(app, glide, glide.registry);
            instance = glide;
        }
        return instance.requestManagerRetriever;
    }

    // Stand-in for the RequestOptionsFactory that GlideBuilder.setDefaultRequestOptions(options) makes
    // (an anonymous class in Glide): hands out fixed options.
    public static final class RequestOptionsFactory {
        private final RequestOptions options;

        public RequestOptionsFactory(GlideBuilder builder, RequestOptions options) {
            this.options = options;
        }

        public RequestOptions build() {
            return options;
        }
    }
}
