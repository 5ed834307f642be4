/*
 * Runnable that sends the acknowledgement for one purchase through the manager's billing client
 * and reports to the manager's shared callbacks. It reads billingClient when it runs, not when it
 * is built.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

/**
 * Acknowledges a verified purchase by its token.
 */
public class AcknowledgeTask implements Runnable {
    public final PurchaseManager manager;
    public final Purchase purchase;

    public AcknowledgeTask(PurchaseManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        manager.billingClient.acknowledge(purchase.b(), manager.callbacks);
    }
}
