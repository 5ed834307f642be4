// Stand-in for Glide's OkHttpUrlLoader (d.b.a.o.a.c_2); its Factory (a) fetches a GlideUrl with the given
// okhttp3 client.
package d.b.a.o.a;

import com.bumptech.glide.Registry;

import java.io.IOException;
import java.io.InputStream;

import d.b.a.p.v.g_2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class c_2 {
    public static final class a implements Registry.Loader<g_2, InputStream> {
        private final OkHttpClient client;

        public a(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public InputStream a(g_2 url) throws IOException {
            Response response = client.newCall(new Request.Builder().url(url.toString()).build()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().byteStream();
        }
    }
}
