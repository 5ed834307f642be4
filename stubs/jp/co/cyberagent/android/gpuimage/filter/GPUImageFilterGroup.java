// Stand-in for GPUImage's GPUImageFilterGroup: runs its filters in list order.
package jp.co.cyberagent.android.gpuimage.filter;

import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters;

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        // A null list throws here; the library makes it empty.
        this.filters = filters;
    }

    @Override
    public void applyPixels(int[] argb, int width, int height) {
        for (GPUImageFilter filter : filters) {
            if (filter != null) filter.applyPixels(argb, width, height);
        }
    }
}
