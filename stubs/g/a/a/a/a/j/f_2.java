// Stand-in for GPUImage's GPUImageFilterGroup (g.a.a.a.a.j.f_2): runs its filters in list order.
package g.a.a.a.a.j;

import java.util.List;

public class f_2 extends e_2 {
    private final List<e_2> filters;

    public f_2(List<e_2> filters) {
        this.filters = filters;
    }

    @Override
    public void applyPixels(int[] argb, int width, int height) {
        for (e_2 filter : filters) {
            if (filter != null) filter.applyPixels(argb, width, height);
        }
    }
}
