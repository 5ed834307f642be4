/*
 * Off the UI thread, takes the Bitmap returned for the context and uri and files the given filter
 * into a slot of the caller's SparseArray, chosen by its name. It then renders the bitmap through
 * a GPUImageFilterGroup of every filter in that array. On the UI thread the result becomes the
 * DrawTextActivity's base image, and the external-storage "Cache" directory is emptied. Entries
 * are only added or replaced, so filters from earlier runs on the same array remain.
 */
package app.filter.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.SparseArray;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.SetFilterRunnable;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import typo.swipe.type.curve.DrawTextActivity;

public class ApplyFilterTask extends AsyncTask<Void, Void, Bitmap> {
    public Context context;
    public Uri uri;
    public String filterName;
    public GPUImageFilter filter;
    public SparseArray<GPUImageFilter> filterMap;

    public ApplyFilterTask(Context context, String filterName, GPUImageFilter filter, Uri uri, SparseArray<GPUImageFilter> filterMap) {
        this.context = context;
        this.filterName = filterName;
        this.filter = filter;
        this.uri = uri;
        this.filterMap = filterMap;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Bitmap doInBackground(Void... voids) {
        Bitmap bitmap = d.d.b.e.a.k(context, uri);
        GPUImage pipeline = new GPUImage(context);
        // "none" adds nothing, so the image is rendered again with the slots already filled.
        if (!filterName.equals("none")) {
            // Each name owns one slot, so a repeat replaces its earlier filter; any unknown name
            // shares slot 0.
            switch (filterName) {
                case "contrast":
                    filterMap.put(1, filter);
                    break;
                case "sharpen":
                    filterMap.put(2, filter);
                    break;
                case "exposure":
                    filterMap.put(3, filter);
                    break;
                case "blur":
                    filterMap.put(4, filter);
                    break;
                case "filter":
                    filterMap.put(5, filter);
                    break;
                default:
                    filterMap.put(0, filter);
                    break;
            }
        }
        List<GPUImageFilter> filters = new ArrayList<>(filterMap.size());
        // SparseArray keeps its keys sorted, so the group order is slot 0, contrast, sharpen,
        // exposure, blur, then filter. With slots 1 and 4 filled and the name "sharpen", the group
        // becomes contrast, sharpen, blur.
        for (int i = 0; i < filterMap.size(); ++i) {
            filters.add(filterMap.get(filterMap.keyAt(i)));
        }

        GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
        pipeline.filter = group;
        GPUImageRenderer renderer = pipeline.renderer;
        // The group is stored as the pipeline's filter and also queued to the renderer through
        // runOnDraw before the render request.
        renderer.runOnDraw(new SetFilterRunnable(renderer, group));
        pipeline.requestRender();
        Bitmap filteredBitmap = null;
        if (bitmap != null) {
            filteredBitmap = pipeline.getBitmapWithFilterApplied(bitmap);
            // Only the source bitmap and the temporary list are released; the array keeps its
            // filters. If no bitmap was returned, nothing renders and null is returned.
            bitmap.recycle();
            filters.clear();
        }
        return filteredBitmap;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            ((DrawTextActivity) context).setBaseImage(bitmap);
        }
        File cacheDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Cache");
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            String[] files = cacheDir.list();
            if (files != null) {
                for (String file : files) {
                    // delete returns false for a non-empty subdirectory and the result is ignored,
                    // so only files and empty folders are removed.
                    new File(cacheDir, file).delete();
                }
            }
        }
    }
}
