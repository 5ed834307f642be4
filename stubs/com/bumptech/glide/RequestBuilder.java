// Stand-in for Glide's RequestBuilder: holds a model and options; into(ImageView) loads the model
// (file/content Uri, File, path or http(s) URL) on AsyncTask.THREAD_POOL_EXECUTOR, decodes it at the target
// size (override, else the view's size, else the original; times the size multiplier) with inSampleSize and
// a scale, applies the transformation and posts the result to the main Looper. The placeholder shows
// meanwhile, a thumbnail(f) first, the error drawable on failure, the fallback for a null model.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

@SuppressWarnings("unchecked")
public class RequestBuilder<TC> extends BaseRequestOptions<RequestBuilder<TC>> implements Cloneable {
    // The request each view shows last; a result for an older request on a reused view is dropped.
    private static final Map<ImageView, RequestBuilder<?>> TARGETS = new WeakHashMap<>();

    private final Glide glide;
    private final Class<TC> transcode;
    private final Context context;
    private Object model;
    private float thumbnail;
    private List<RequestListener<TC>> listeners = new ArrayList<>();

    public RequestBuilder(Glide glide, RequestManager manager, Class<TC> transcodeClass, Context context) {
        this.glide = glide;
        this.transcode = transcodeClass;
        this.context = context;
        super.apply(manager.requestOptions);
    }

    @Override
    public RequestBuilder<TC> apply(BaseRequestOptions<?> options) {
        return (RequestBuilder<TC>) super.apply(options);
    }

    @Override
    public RequestBuilder<TC> clone() {
        return (RequestBuilder<TC>) super.clone();
    }

    public RequestBuilder<TC> addListener(RequestListener<TC> listener) {
        List<RequestListener<TC>> list = new ArrayList<>(listeners);
        list.add(listener);
        listeners = list;
        return this;
    }

    public RequestBuilder<TC> load(Drawable drawable) {
        return loadGeneric(drawable);
    }

    public RequestBuilder<TC> load(Uri uri) {
        return loadGeneric(uri);
    }

    public RequestBuilder<TC> load(Object model) {
        return loadGeneric(model);
    }

    public RequestBuilder<TC> load(String path) {
        return loadGeneric(path);
    }

    public RequestBuilder<TC> loadGeneric(Object model) {
        this.model = model;
        return this;
    }

    @Override
    public RequestBuilder<TC> thumbnail(float sizeMultiplier) {
        thumbnail = sizeMultiplier;
        return this;
    }

    /**
     * The library returns its ViewTarget and, for a view not yet sized, waits for layout; here the
     * size is read once and nothing is returned.
     */
    public void into(ImageView view) {
        RequestBuilder<TC> r = (RequestBuilder<TC>) super.clone();
        // Nothing cancels the earlier worker on a reused view, unlike the library, which clears
        // the previous request and follows the host's lifecycle; here a stale result is only
        // dropped in show.
        TARGETS.put(view, r);
        Drawable placeholder = (Drawable) opts.get("placeholder"), error = (Drawable) opts.get("error");
        if (model == null) {
            Drawable fallback = (Drawable) opts.get("fallback");
            r.fail(view, new IllegalArgumentException("model is null"), fallback != null ? fallback : error != null ? error : placeholder);
            return;
        }
        view.setImageDrawable(placeholder);
        int[] size = (int[]) opts.get("override");
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int w = size != null ? size[0] : view.getWidth() > 0 ? view.getWidth() : lp != null ? lp.width : 0;
        int h = size != null ? size[1] : view.getHeight() > 0 ? view.getHeight() : lp != null ? lp.height : 0;
        if (w <= 0 || h <= 0) w = h = 0; // original size
        int tw = w, th = h;
        Handler main = new Handler(Looper.getMainLooper());
        // There is no memory cache, so every into call fetches and decodes again, and only http(s)
        // bytes reach the disk cache.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                if (r.model instanceof Drawable && !(r.model instanceof BitmapDrawable)) {
                    main.post(() -> r.show(view, r.model, true));
                    return;
                }
                Bitmap source = r.model instanceof BitmapDrawable ? ((BitmapDrawable) r.model).getBitmap() : null;
                byte[] data = source == null ? r.fetch() : null;
                if (r.thumbnail > 0 && r.thumbnail < 1) {
                    Bitmap thumb = r.decode(data, source, tw, th, r.thumbnail);
                    main.post(() -> r.show(view, thumb, false));
                }
                Bitmap full = r.decode(data, source, tw, th, 1f);
                main.post(() -> r.show(view, full, true));
            } catch (Exception | OutOfMemoryError e) {
                Exception ex = e instanceof Exception ? (Exception) e : new IOException(e);
                main.post(() -> r.fail(view, ex, error != null ? error : placeholder));
            }
        });
    }

    private void show(ImageView view, Object resource, boolean last) {
        if (TARGETS.get(view) != this) return;
        Object out = resource instanceof Bitmap && transcode != Bitmap.class
                ? new BitmapDrawable(view.getResources(), (Bitmap) resource) : resource;
        if (last) {
            TARGETS.remove(view);
            for (RequestListener<TC> l : listeners) if (l.onResourceReady((TC) out, model)) return;
        }
        if (out instanceof Bitmap) view.setImageBitmap((Bitmap) out);
        else view.setImageDrawable((Drawable) out);
    }

    private void fail(ImageView view, Exception e, Drawable drawable) {
        if (TARGETS.get(view) != this) return;
        TARGETS.remove(view);
        for (RequestListener<TC> l : listeners) if (l.onLoadFailed(e, model)) return;
        view.setImageDrawable(drawable);
    }

    // The model's encoded bytes: files and content Uris are read directly, http(s) URLs through the
    // loader registered for GlideUrl (OkHttp), kept in the disk cache unless its strategy says not to.
    private byte[] fetch() throws IOException {
        Object m = model;
        if (m instanceof String) {
            String str = (String) m;
            m = str.startsWith("http://") || str.startsWith("https://") ? new GlideUrl(str) : str.contains("://") ? Uri.parse(str) : new File(str);
        }
        if (m instanceof Uri) {
            Uri uri = (Uri) m;
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) m = new GlideUrl(uri.toString());
            else if (scheme == null || "file".equals(scheme)) m = new File(uri.getPath());
            else {
                InputStream in = context.getContentResolver().openInputStream(uri);
                if (in == null) throw new IOException("Cannot open " + uri);
                return read(in);
            }
        }
        if (m instanceof File) return read(new FileInputStream((File) m));
        if (!(m instanceof GlideUrl)) throw new IOException("No loader for " + m.getClass().getName());
        DiskCacheStrategy strategy = (DiskCacheStrategy) opts.get("disk");
        String key = glide.diskCacheFactory != null && (strategy == null || strategy.cacheData) ? key(m + "|" + opts.get("signature")) : null;
        byte[] data = key != null ? glide.diskCacheFactory.get(key) : null;
        if (data == null) {
            data = read(glide.registry.getLoader(GlideUrl.class, InputStream.class).load((GlideUrl) m));
            if (key != null) glide.diskCacheFactory.put(key, data);
        }
        return data;
    }

    private static String key(String s) {
        try {
            return new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[16384];
            for (int n; (n = input.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    // Decodes data (or scales source) to the target size w x h (0: original) times the multipliers.
    private Bitmap decode(byte[] data, Bitmap source, int w, int h, float multiplier) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        int sw, sh;
        if (source != null) {
            sw = source.getWidth();
            sh = source.getHeight();
        } else {
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, o);
            sw = o.outWidth;
            sh = o.outHeight;
            if (sw <= 0 || sh <= 0) throw new IOException("Not an image (" + model + ")");
        }
        Float sizeMultiplier = (Float) opts.get("multiplier");
        multiplier *= sizeMultiplier != null ? sizeMultiplier : 1f;
        if (w <= 0) {
            w = sw;
            h = sh;
        }
        w = Math.max(1, Math.round(w * multiplier));
        h = Math.max(1, Math.round(h * multiplier));
        DownsampleStrategy strategy = (DownsampleStrategy) opts.get("downsample");
        float f = strategy != null ? strategy.getScaleFactor(sw, sh, w, h) : Math.max(w / (float) sw, h / (float) sh);
        Bitmap b = source;
        if (b == null) {
            o.inJustDecodeBounds = false;
            o.inSampleSize = 1;
            while (o.inSampleSize * 2 <= 1 / f) o.inSampleSize *= 2;
            DecodeFormat format = (DecodeFormat) opts.get("format");
            if (format != null) o.inPreferredConfig = format.config;
            // BitmapFactory ignores EXIF orientation, which the library's decoder applies, so
            // rotated photos come out as they are stored.
            b = BitmapFactory.decodeByteArray(data, 0, data.length, o);
            if (b == null) throw new IOException("Cannot decode " + model);
        }
        int fw = Math.max(1, Math.round(sw * f)), fh = Math.max(1, Math.round(sh * f));
        if (b.getWidth() != fw || b.getHeight() != fh) b = Bitmap.createScaledBitmap(b, fw, fh, true);
        // Only an explicit transform runs here; the library's into(ImageView) also adds fitCenter
        // or centerCrop from the view's scaleType when none is set.
        Transformation<Bitmap> transformation = (Transformation<Bitmap>) opts.get("transform");
        return transformation != null ? transformation.transform(b, w, h) : b;
    }
}
