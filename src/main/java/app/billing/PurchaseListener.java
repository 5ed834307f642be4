/*
 * Callback for receiving the identifiers of items the user owns.
 */
package app.billing;

import java.util.List;

public interface PurchaseListener {
    void handleOwnedPurchases(List<String> ownedItems);
}
