// Stand-in for GPUImage's GPUImage object, done on the CPU: renderer is its renderer, filter its current filter,
// requestRender() runs the renderer's queued work, getBitmapWithFilterApplied(Bitmap) filters a copy.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    public GPUImageRenderer renderer;
    public GPUImageFilter filter;

    public GPUImage(Context context) {
        this.filter = new GPUImageFilter();
        this.renderer = new GPUImageRenderer();
    }

    public void requestRender() {
        // Runs the queue at once on the calling thread; the library only asks its GL view to
        // redraw.
        renderer.runPending();
    }

    // A new ARGB_8888 bitmap: the source's pixels run through the current filter.
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        if (filter != null) filter.applyPixels(pixels, w, h);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }
}
