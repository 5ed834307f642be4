// Stand-in for Play Billing's PurchasesUpdatedListener (short name d.a.a.a.h_2).
package d.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h_2 {
    void b(g_2 result, List<Purchase> purchases);
}
