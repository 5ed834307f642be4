/*
 * Runnable for the billing-connected step. It fetches the details for unlock_sticker_purchase,
 * caches their raw JSON in the preferences file named after the package, then refreshes the owned
 * purchases.
 */
package app.billing;

import android.content.Context;

import com.android.billingclient.api.SkuDetails;

/**
 * Runs once billing is connected: stores the sticker pack's product details (read back by the buy
 * dialog under "k_t_json"), then reloads the owned purchases.
 */
public class ConnectedTask implements Runnable {
    public final PurchaseManager manager;

    public ConnectedTask(PurchaseManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        SkuDetails details = manager.billingClient.querySkuDetails("unlock_sticker_purchase");
        // With no details, the cached JSON from an earlier run is kept; the purchase refresh runs
        // either way.
        if (details != null) {
            Context context = manager.context;
            context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                    .putString("k_t_json", details.getOriginalJson()).apply();
        }
        manager.refreshPurchases();
    }
}
