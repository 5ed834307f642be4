// Stand-in for Play Billing's internal logger BillingHelper (short name d.d.b.d.f.h.a): a verbose, b warning.
package d.d.b.d.f.h;

import android.util.Log;

public class a {
    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }
}
