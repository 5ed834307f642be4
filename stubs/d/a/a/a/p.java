// Stand-in for Play Billing's BillingServiceConnection (short name d.a.a.a.p): once bound, the client is connected and
// the setup listener hears OK; a lost service makes it disconnected.
package d.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class p implements ServiceConnection {
    public final d_2 a;
    public final e_2 b;

    public p(d_2 client, e_2 listener) {
        a = client;
        b = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        a.a_4 = 2;
        b.a(q.k);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Play Billing also calls the setup listener's onBillingServiceDisconnected; here only the
        // state changes.
        a.a_4 = 0;
    }
}
