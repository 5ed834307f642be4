// Stand-in for GPUImage's GPUImageRenderer. Without OpenGL it only holds a queue of work; runOnDraw(Runnable) queues
// work, which runs when the owning GPUImage renders (GPUImage.requestRender()).
package jp.co.cyberagent.android.gpuimage;

import java.util.ArrayDeque;

public class GPUImageRenderer {
    private final ArrayDeque<Runnable> runOnDraw = new ArrayDeque<>();

    public void runOnDraw(Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.add(runnable);
        }
    }

    void runPending() {
        while (true) {
            Runnable next;
            synchronized (runOnDraw) {
                next = runOnDraw.poll();
            }
            if (next == null) return;
            next.run();
        }
    }
}
