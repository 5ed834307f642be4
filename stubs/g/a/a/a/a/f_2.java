// Stand-in for the runnable GPUImageRenderer.setFilter queues (g.a.a.a.a.f_2). Without OpenGL the renderer keeps no
// filter (GPUImage c_2 applies its own, f), so there is nothing to run.
package g.a.a.a.a;

import g.a.a.a.a.j.e_2;

public class f_2 implements Runnable {
    public f_2(g_2 renderer, e_2 filter) {
    }

    @Override
    public void run() {
    }
}
