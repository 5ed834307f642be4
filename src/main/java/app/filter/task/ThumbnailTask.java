/*
 * Builds a preview bitmap for each entry of a filter list and refreshes the matching RecyclerView
 * row as each one is ready. One source bitmap is scaled to a small thumbnail. Item 0 takes the
 * thumbnail unchanged, and every later item gets it rendered through a tone curve read from
 * "filters/<id>.acv" in the assets. Results are written straight into the FilterItem objects, so
 * the task always returns null and onPostExecute does nothing.
 */
package app.filter.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.recyclerview.widget.RecyclerView;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.SetFilterRunnable;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

import java.io.InputStream;
import java.util.List;

import app.filter.model.FilterItem;
import app.filter.ui.FilterAdapter;

public class ThumbnailTask extends AsyncTask<Void, Integer, List<FilterItem>> {

    public Context context;
    public Uri uri;
    public Bitmap sourceBitmap;
    public List<FilterItem> filters;
    public FilterAdapter adapter;
    public RecyclerView recyclerView;

    public ThumbnailTask(Context context, Uri uri, List<FilterItem> filters, RecyclerView recyclerView, FilterAdapter adapter) {
        this.context = context;
        this.uri = uri;
        this.filters = filters;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public List<FilterItem> doInBackground(Void... voids) {
        // A null context, uri or bitmap ends the task without touching any item or publishing
        // progress.
        if (context != null && uri != null) {
            sourceBitmap = d.d.b.e.a.k(context, uri);
            if (sourceBitmap != null) {
                float aspectRatio = sourceBitmap.getWidth() / (float) sourceBitmap.getHeight();
                int thumbWidth = 128;
                int thumbHeight = 128;
                // Both bounds are equal, so the width stays 128 and the height follows the aspect ratio.
                if ((float) thumbWidth / thumbHeight > 1) {
                    thumbWidth = (int) (thumbHeight * aspectRatio);
                } else {
                    // A 1920x1080 source gives an aspect of about 1.78 and a 128x72 thumbnail; a
                    // 1080x1920 source gives 128x227.
                    thumbHeight = (int) (thumbWidth / aspectRatio);
                }
                Bitmap thumbnail = Bitmap.createScaledBitmap(sourceBitmap, thumbWidth, thumbHeight, true);
                // The source is recycled right after scaling, unless it already had the thumbnail's
                // size and came back as the thumbnail itself; from here on only the thumbnail is read.
                if (thumbnail != sourceBitmap) {
                    sourceBitmap.recycle();
                }

                for (int i = 0; i < filters.size(); ++i) {
                    FilterItem filterItem = filters.get(i);
                    GPUImage imageFilterPipeline = new GPUImage(context);

                    if (i == 0) {
                        // Item 0 holds the same object that every later filter reads, so it must
                        // stay unrecycled while the loop runs.
                        filterItem.bitmap = thumbnail;
                    } else {
                        GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();

                        try {
                            String filterPath = "filters/" + filterItem.getId() + ".acv";
                            InputStream inputStream = context.getAssets().open(filterPath);
                            filter.setFromCurveFileInputStream(inputStream);
                            imageFilterPipeline.filter = filter;
                            GPUImageRenderer renderer = imageFilterPipeline.renderer;
                            renderer.runOnDraw(new SetFilterRunnable(renderer, filter));
                            imageFilterPipeline.requestRender();
                            Bitmap bitmap = imageFilterPipeline.getBitmapWithFilterApplied(thumbnail);
                            bitmap.setHasAlpha(false);
                            filterItem.bitmap = bitmap;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }

                    }
                    // onProgressUpdate receives this index on the UI thread.
                    publishProgress(i);
                }
            }
        }
        return null;
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        int i = values[0];
        // Only indices inside the current list are passed to notifyItemChanged.
        if (i < filters.size()) {
            adapter.notifyItemChanged(i);
        }
    }

    @Override
    public void onPostExecute(List<FilterItem> filters) {
    }
}
