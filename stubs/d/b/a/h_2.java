// Stand-in for Glide's ListPreloader (d.b.a.h_2); only its PreloadModelProvider (a) is used: the items at a
// position (a) and the request that would load one (b).
package d.b.a;

import java.util.List;

public final class h_2 {
    public interface a<U> {
        List<U> a(int position);

        j_2<?> b(U item);
    }
}
