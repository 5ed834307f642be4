// Stand-in for AndroidX LinearLayoutManager: a one-item-per-row (VERTICAL) or one-item-per-column (HORIZONTAL) list,
// laid out by the RecyclerView stand-in. B1 is setOrientation under its short name. reverseLayout is accepted but not
// honoured: every caller passes false.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    /** Without a Context, as DrawTextActivity builds it. */
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        B1(orientation);
    }

    /** setOrientation */
    public void B1(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        this.orientation = orientation;
        if (recyclerView != null) recyclerView.requestLayout();
    }
}
