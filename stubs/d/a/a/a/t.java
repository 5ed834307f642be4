// Stand-in for Play Billing's BillingBroadcastReceiver (short name d.a.a.a.t): b whether it is registered, c its manager;
// a purchases-updated broadcast tells the listener the purchases the client knows (none unless a test set one).
package d.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class t extends BroadcastReceiver {
    public boolean b;
    public final u c;

    public t(u manager) {
        c = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is ignored; Play Billing reads the result and purchases from its extras.
        c.c.b(q.k, d_2.known());
    }
}
