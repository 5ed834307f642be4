/*
 * Runnable for failed billing setup that calls handleOwnedPurchases with a new empty list, so the
 * listener's usual path runs with zero items.
 */
package app.billing;

import java.util.ArrayList;

/**
 * Runs when billing cannot be set up: no purchase is reported, so the stored state stays as it is.
 */
public class ConnectionFailedTask implements Runnable {
    public final PurchaseListener listener;

    public ConnectionFailedTask(PurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.handleOwnedPurchases(new ArrayList<String>());
    }
}
