// Stand-in for AndroidX GridLayoutManager: a vertical grid of spanCount equal columns; each row is as tall as its
// tallest item. Laid out by the RecyclerView stand-in.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        if (spanCount < 1) throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        // There is no SpanSizeLookup, so every item takes exactly one span.
        spans = spanCount;
    }
}
