// Stand-in for GPUImage's GPUImageRenderer (g.a.a.a.a.g_2). Without OpenGL it only holds a queue of work; e(Runnable)
// (runOnDraw) queues work, which runs when the owning GPUImage renders (c_2.b()).
package g.a.a.a.a;

import java.util.ArrayDeque;

public class g_2 {
    private final ArrayDeque<Runnable> runOnDraw = new ArrayDeque<>();

    public void e(Runnable runnable) {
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
