// Stand-in for Glide's RecyclerViewPreloader (d.b.a.o.b.b_2): a RecyclerView scroll listener. It does not
// load ahead: this loader keeps no memory cache, so a preload would be decoded and thrown away.
package d.b.a.o.b;

import androidx.recyclerview.widget.RecyclerView;

import d.b.a.h_2;
import d.b.a.k_2;

public class b_2<T> extends RecyclerView.OnScrollListener {
    public b_2(k_2 requestManager, h_2.a<T> modelProvider, d.b.a.v.k_2<T> sizeProvider, int maxPreload) {
    }
}
