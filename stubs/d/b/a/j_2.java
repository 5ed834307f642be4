// Stand-in for Glide's RequestBuilder (d.b.a.j_2): holds a model and options; L(ImageView) loads the model
// (file/content Uri, File, path or http(s) URL) on AsyncTask.THREAD_POOL_EXECUTOR, decodes it at the target
// size (override, else the view's size, else the original; times the size multiplier) with inSampleSize and
// a scale, applies the transformation and posts the result to the main Looper. The placeholder shows
// meanwhile, an S(f) thumbnail first, the error drawable on failure, the fallback for a null model.
package d.b.a;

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

import d.b.a.p.s;
import d.b.a.p.v.g_2;
import d.b.a.t.a;
import d.b.a.t.e_2;

@SuppressWarnings("unchecked")
public class j_2<TC> extends a<j_2<TC>> implements Cloneable {
    // The request each view shows last; a result for an older request on a reused view is dropped.
    private static final Map<ImageView, j_2<?>> TARGETS = new WeakHashMap<>();

    private final c_2 glide;
    private final Class<TC> transcode;
    private final Context context;
    private Object model;
    private float thumbnail;
    private List<e_2<TC>> listeners = new ArrayList<>();

    public j_2(c_2 glide, k_2 manager, Class<TC> transcodeClass, Context context) {
        this.glide = glide;
        this.transcode = transcodeClass;
        this.context = context;
        super.a(manager.options);
    }

    public j_2<TC> G_2(a<?> options) {
        return super.a(options);
    }

    @Override
    public j_2<TC> clone() {
        return super.d_6();
    }

    public j_2<TC> F(e_2<TC> listener) {
        List<e_2<TC>> list = new ArrayList<>(listeners);
        list.add(listener);
        listeners = list;
        return this;
    }

    public j_2<TC> M(Drawable drawable) {
        return Q(drawable);
    }

    public j_2<TC> N(Uri uri) {
        return Q(uri);
    }

    public j_2<TC> O(Object model) {
        return Q(model);
    }

    public j_2<TC> P(String path) {
        return Q(path);
    }

    public j_2<TC> Q(Object model) {
        this.model = model;
        return this;
    }

    @Override
    public j_2<TC> S(float sizeMultiplier) {
        thumbnail = sizeMultiplier;
        return this;
    }

    public void L(ImageView view) {
        j_2<TC> r = super.d_6();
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
            for (e_2<TC> l : listeners) if (l.b((TC) out, model)) return;
        }
        if (out instanceof Bitmap) view.setImageBitmap((Bitmap) out);
        else view.setImageDrawable((Drawable) out);
    }

    private void fail(ImageView view, Exception e, Drawable drawable) {
        if (TARGETS.get(view) != this) return;
        TARGETS.remove(view);
        for (e_2<TC> l : listeners) if (l.a(e, model)) return;
        view.setImageDrawable(drawable);
    }

    // The model's encoded bytes: files and content Uris are read directly, http(s) URLs through the
    // loader registered for d.b.a.p.v.g_2 (OkHttp), kept in the disk cache unless its strategy says not to.
    private byte[] fetch() throws IOException {
        Object m = model;
        if (m instanceof String) {
            String str = (String) m;
            m = str.startsWith("http://") || str.startsWith("https://") ? new g_2(str) : str.contains("://") ? Uri.parse(str) : new File(str);
        }
        if (m instanceof Uri) {
            Uri uri = (Uri) m;
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) m = new g_2(uri.toString());
            else if (scheme == null || "file".equals(scheme)) m = new File(uri.getPath());
            else {
                InputStream in = context.getContentResolver().openInputStream(uri);
                if (in == null) throw new IOException("Cannot open " + uri);
                return read(in);
            }
        }
        if (m instanceof File) return read(new FileInputStream((File) m));
        if (!(m instanceof g_2)) throw new IOException("No loader for " + m.getClass().getName());
        d.b.a.p.u.k_2 strategy = (d.b.a.p.u.k_2) opts.get("disk");
        String key = glide.disk != null && (strategy == null || strategy.a) ? key(m + "|" + opts.get("signature")) : null;
        byte[] data = key != null ? glide.disk.a(key) : null;
        if (data == null) {
            data = read(glide.e.a(g_2.class, InputStream.class).a((g_2) m));
            if (key != null) glide.disk.b(key, data);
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
        d.b.a.p.w.c.k_2 strategy = (d.b.a.p.w.c.k_2) opts.get("downsample");
        float f = strategy != null ? strategy.a(sw, sh, w, h) : Math.max(w / (float) sw, h / (float) sh);
        Bitmap b = source;
        if (b == null) {
            o.inJustDecodeBounds = false;
            o.inSampleSize = 1;
            while (o.inSampleSize * 2 <= 1 / f) o.inSampleSize *= 2;
            d.b.a.p.b_2 format = (d.b.a.p.b_2) opts.get("format");
            if (format != null) o.inPreferredConfig = format.a;
            b = BitmapFactory.decodeByteArray(data, 0, data.length, o);
            if (b == null) throw new IOException("Cannot decode " + model);
        }
        int fw = Math.max(1, Math.round(sw * f)), fh = Math.max(1, Math.round(sh * f));
        if (b.getWidth() != fw || b.getHeight() != fh) b = Bitmap.createScaledBitmap(b, fw, fh, true);
        s<Bitmap> transformation = (s<Bitmap>) opts.get("transform");
        return transformation != null ? transformation.a(b, w, h) : b;
    }
}
