// Stand-in for Google Mobile Ads' SDK logger (short name d.d.b.d.c.j_2): z2 logs a warning with its exception.
package d.d.b.d.c;

import android.util.Log;

public class j_2 {
    public static void z2(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
