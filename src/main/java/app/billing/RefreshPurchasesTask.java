/*
 * Runnable that queries the owned purchases on the manager's client and passes the result to
 * manager.b together with q.k.
 */
package app.billing;

import d.a.a.a.q;

/**
 * Queries the owned in-app purchases and hands them to the manager as an update.
 */
public class RefreshPurchasesTask implements Runnable {
    public final PurchaseManager manager;

    public RefreshPurchasesTask(PurchaseManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.b(q.k, manager.billingClient.queryPurchases());
    }
}
