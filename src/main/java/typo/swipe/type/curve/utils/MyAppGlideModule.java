/*
 * Sets up the app-wide image loader with a disk cache in internal storage, default options for
 * every request, and network fetching through the app's shared HTTP client. Glide calls
 * applyOptions while building its singleton and registerComponents after that. registerComponents
 * reads CurveApplication.httpClient at that point. Manifest scanning for other modules is turned
 * off, so this class is the loader's configuration.
 */
package typo.swipe.type.curve.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.Glide.RequestOptionsFactory;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

import typo.swipe.type.curve.CurveApplication;

public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 200 * 1024 * 1024 = 209,715,200 bytes, passed to the disk-cache factory along with the context.
        int fileSize = 200 * 1024 * 1024;
        // The factory keeps the cache under the app's internal cache directory and caps it at the
        // size above.
        builder.diskCacheFactory = new InternalCacheDiskCacheFactory(context, fileSize);

        // The signature is the current day number, so cached entries change once a day.
        RequestOptions requestOptions = new RequestOptions()
                .signature(new ObjectKey(System.currentTimeMillis() / (1000 * 60 * 60 * 24)))
                .centerInside()
                .encodeFormat(Bitmap.CompressFormat.PNG)
                .placeholder(new ColorDrawable(0xFF888888))
                .fallback(new ColorDrawable(0xFF888888))
                .error(new ColorDrawable(0xFF888888))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(false);
        // Requests start from these options unless they override them. DATA stores only the
        // fetched source bytes, not resized results. PREFER_RGB_565 asks for two bytes per pixel
        // instead of four.
        builder.defaultRequestOptionsFactory = new RequestOptionsFactory(builder, requestOptions);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Requests for GlideUrl models are loaded as InputStreams through the shared
        // CurveApplication.httpClient.
        OkHttpUrlLoader.Factory loaderFactory = new OkHttpUrlLoader.Factory(CurveApplication.httpClient);
        // replace drops the loaders already registered for this model and data pair, so URL loads
        // go only through OkHttp.
        glide.registry.replace(GlideUrl.class, InputStream.class, loaderFactory);
    }

    // Disable manifest parsing.
    @Override
    public boolean isManifestParsingEnabled() {
        // With false, Glide does not look for GlideModule entries in AndroidManifest.
        return false;
    }
}
