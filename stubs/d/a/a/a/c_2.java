// Stand-in for Play Billing's BillingClient (short name d.a.a.a.c_2); d_2 is the working client.
package d.a.a.a;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public abstract class c_2 {
    // isReady
    public abstract boolean a();

    /**
     * Synchronous and for one SKU here; Play Billing's query takes params and answers a listener.
     */
    public abstract SkuDetails querySkuDetails(String sku);

    public abstract g_2 launchBillingFlow(Activity activity, SkuDetails details);

    public abstract void acknowledge(String purchaseToken, b_2 listener);

    public abstract List<Purchase> queryPurchases();
}
