// Stand-in for AndroidX DividerItemDecoration under its fully shortened name c.t.b.l (same class as
// c.t.b.DividerItemDecoration).
package c.t.b;

import android.content.Context;

public class l extends DividerItemDecoration {
    public l(Context context, int orientation) {
        super(context, orientation);
    }
}
