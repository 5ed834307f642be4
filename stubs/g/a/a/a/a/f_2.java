// Stand-in for the runnable GPUImageRenderer.setFilter queues (g.a.a.a.a.f_2): it makes the filter the renderer's own.
package g.a.a.a.a;

import g.a.a.a.a.j.e_2;

public class f_2 implements Runnable {
    private final g_2 renderer;
    private final e_2 filter;

    public f_2(g_2 renderer, e_2 filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        renderer.filter = filter;
    }
}
