package app.billing;

/**
 * handlePurchases casts its implementer to DrawTextActivity.
 */
public interface PurchaseListener {
}
