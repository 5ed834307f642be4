// Stand-in for Glide's InternalCacheDiskCacheFactory: a disk cache of fetched data in
// the app's cache dir, at most maxBytes (oldest files dropped first).
package com.bumptech.glide.load.engine.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The factory itself stores one file per key, with no journal, unlike Glide, where this factory
 * only builds a DiskLruCache-backed DiskCache.
 */
public class InternalCacheDiskCacheFactory {
    private final File dir;
    private final long maxBytes;

    public InternalCacheDiskCacheFactory(Context context, long maxBytes) {
        this.dir = new File(context.getCacheDir(), "image_manager_disk_cache");
        this.maxBytes = maxBytes;
    }

    public synchronized byte[] get(String key) throws IOException {
        File f = new File(dir, key);
        if (!f.isFile()) return null;
        f.setLastModified(System.currentTimeMillis());
        return Files.readAllBytes(f.toPath());
    }

    public synchronized void put(String key, byte[] data) throws IOException {
        dir.mkdirs();
        Files.write(new File(dir, key).toPath(), data);
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) total += f.length();
        for (int i = 0; total > maxBytes && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
