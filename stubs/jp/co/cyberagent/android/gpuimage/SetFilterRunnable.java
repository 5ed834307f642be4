// Stand-in for the runnable GPUImageRenderer.setFilter queues (an anonymous class in the library). Without OpenGL the
// renderer keeps no filter (GPUImage applies its own, filter), so there is nothing to run.
package jp.co.cyberagent.android.gpuimage;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class SetFilterRunnable implements Runnable {
    /**
     * Both arguments are ignored.
     */
    public SetFilterRunnable(GPUImageRenderer renderer, GPUImageFilter filter) {
    }

    @Override
    public void run() {
    }
}
