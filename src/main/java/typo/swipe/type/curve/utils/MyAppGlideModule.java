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

import d.b.a.e_2;
import d.b.a.p.u.c0.g_2;

import java.io.InputStream;

import typo.swipe.type.curve.CurveApplication;

public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 200 * 1024 * 1024 = 209,715,200 bytes, passed to g_2 along with the context.
        int fileSize = 200 * 1024 * 1024;
        builder.i = new g_2(context, fileSize);

        // The signature is the current day number, so cached entries change once a day.
        RequestOptions requestOptions = new RequestOptions()
                .signature(new ObjectKey(System.currentTimeMillis() / (1000 * 60 * 60 * 24)))
                .c()
                .encodeFormat(Bitmap.CompressFormat.PNG)
                .t(new ColorDrawable(0xFF888888))
                .k(new ColorDrawable(0xFF888888))
                .j(new ColorDrawable(0xFF888888))
                .diskCacheStrategy(DiskCacheStrategy.c)
                .format(DecodeFormat.PREFER_RGB_565)
                .z(false);
        builder.m = new e_2(builder, requestOptions);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Requests for d.b.a.p.v.g_2 models are loaded as InputStreams through the shared
        // CurveApplication.httpClient.
        d.b.a.o.a.c_2.a loaderFactory = new d.b.a.o.a.c_2.a(CurveApplication.httpClient);
        glide.e.i(d.b.a.p.v.g_2.class, InputStream.class, loaderFactory);
    }

    // Disable manifest parsing.
    @Override
    public boolean isManifestParsingEnabled() {
        // Glide modules declared in manifests are not loaded, so only the options set here apply.
        return false;
    }
}
