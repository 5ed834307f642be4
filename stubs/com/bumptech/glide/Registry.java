// Stand-in for Glide's Registry: which loader turns a model class into data (replace sets one, getLoader
// looks one up).
package com.bumptech.glide;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Registry {
    public interface Loader<M, D> {
        D load(M model) throws IOException;
    }

    private final Map<String, Loader<?, ?>> loaders = new ConcurrentHashMap<>();

    /**
     * The library's replace takes a ModelLoaderFactory; here it takes a plain loader function.
     */
    public <M, D> void replace(Class<M> model, Class<D> data, Loader<M, D> loader) {
        loaders.put(model.getName() + ">" + data.getName(), loader);
    }

    @SuppressWarnings("unchecked")
    public <M, D> Loader<M, D> getLoader(Class<M> model, Class<D> data) throws IOException {
        Loader<M, D> loader = (Loader<M, D>) loaders.get(model.getName() + ">" + data.getName());
        if (loader == null) throw new IOException("No loader for " + model.getName());
        return loader;
    }
}
