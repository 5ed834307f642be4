// Stand-in for Glide's entry point (d.b.a.c_2, the same object as com.bumptech.glide.Glide): c(context) sets
// the loader up once per application, running the app's AppGlideModule (applyOptions, then
// registerComponents) as Glide's generated module would, and returns the request-manager retriever.
package d.b.a;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.net.URL;

import d.b.a.p.u.c0.g_2;
import d.b.a.q.RequestManagerRetriever;
import d.b.a.t.f_2;

public class c_2 {
    private static c_2 instance;

    public final Registry e = new Registry();
    final Context app;
    final g_2 disk;
    final f_2 defaults;
    private final RequestManagerRetriever retriever = new RequestManagerRetriever(this);

    protected c_2(Context app, GlideBuilder builder) {
        this.app = app;
        this.disk = builder.i;
        this.defaults = builder.m != null ? builder.m.a() : new f_2();
        e.i(d.b.a.p.v.g_2.class, InputStream.class, url -> new URL(url.toString()).openStream());
    }

    public static synchronized RequestManagerRetriever c(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            AppGlideModule module;
            try {
                module = (AppGlideModule) Class.forName("typo.swipe.type.curve.utils.MyAppGlideModule").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            GlideBuilder builder = new GlideBuilder();
            module.applyOptions(app, builder);
            Glide glide = new Glide(app, builder);
            module.registerComponents(app, glide, glide.e);
            instance = glide;
        }
        return instance.retriever;
    }
}
