// Stand-in for Glide's OkHttpUrlLoader; its Factory fetches a GlideUrl with the given okhttp3 client.
package com.bumptech.glide.integration.okhttp3;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpUrlLoader {
    public static final class Factory implements Registry.Loader<GlideUrl, InputStream> {
        private final OkHttpClient client;

        public Factory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public InputStream load(GlideUrl url) throws IOException {
            // The call runs synchronously on the calling thread in this stub, unlike Glide's
            // OkHttp fetcher, which enqueues it.
            Response response = client.newCall(new Request.Builder().url(url.toString()).build()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().byteStream();
        }
    }
}
