/*
 * Runnable that opens the billing flow over the editor activity for the product details it was
 * built with. It uses the manager's client as it is when the task runs.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

import typo.swipe.type.curve.DrawTextActivity;

/**
 * Starts the purchase flow for the stored product details.
 */
public class PurchaseCallback implements Runnable {
    public final PurchaseManager manager;
    public final SkuDetails skuDetails;
    public final DrawTextActivity activity;

    public PurchaseCallback(PurchaseManager manager, SkuDetails skuDetails, DrawTextActivity activity) {
        this.manager = manager;
        this.skuDetails = skuDetails;
        this.activity = activity;
    }

    @Override
    public void run() {
        manager.billingClient.launchBillingFlow(activity, skuDetails);
    }
}
