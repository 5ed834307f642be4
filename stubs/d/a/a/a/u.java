// Stand-in for Play Billing's BillingBroadcastManager (short name d.a.a.a.u): a the context, b the receiver (t) for
// "com.android.vending.billing.PURCHASES_UPDATED", c the purchases listener it reports to.
package d.a.a.a;

import android.content.Context;

public class u {
    public final Context a;
    public final t b;
    public final h_2 c;

    public u(Context context, h_2 listener) {
        a = context;
        c = listener;
        b = new t(this);
    }
}
