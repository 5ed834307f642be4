// Stand-in for AndroidX DividerItemDecoration under its short package c.t.b (recyclerview.widget): the androidx
// stand-in plus the short names g = setDrawable and d = ATTRS ({android:listDivider}).
package c.t.b;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {
    public static final int[] d = ATTRS;

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    /** setDrawable */
    public void g(Drawable drawable) {
        setDrawable(drawable);
    }
}
