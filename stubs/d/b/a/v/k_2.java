// Stand-in for Glide's ViewPreloadSizeProvider (d.b.a.v.k_2): b(view) would give the preloader the item
// view's size; the preloader here does not load ahead (see d.b.a.o.b.b_2), so nothing is kept.
package d.b.a.v;

import android.view.View;

public class k_2<T> {
    public void b(View view) {
    }
}
