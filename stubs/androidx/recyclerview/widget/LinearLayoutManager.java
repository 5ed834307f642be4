// Stand-in for AndroidX LinearLayoutManager: a one-item-per-row (VERTICAL) or one-item-per-column (HORIZONTAL) list,
// laid out by the RecyclerView stand-in. reverseLayout is accepted but not honoured: every caller passes false.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    /** Without a Context, as DrawTextActivity builds it. */
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        // The library has no constructor without a Context; its three-argument form takes the
        // Context first.
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        this.orientation = orientation;
        if (recyclerView != null) recyclerView.requestLayout();
    }
}
