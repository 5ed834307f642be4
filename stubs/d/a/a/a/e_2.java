// Stand-in for Play Billing's BillingClientStateListener (short name d.a.a.a.e_2): a(result) is the setup result.
package d.a.a.a;

public interface e_2 {
    /**
     * Play Billing's listener also has onBillingServiceDisconnected.
     */
    void a(g_2 result);
}
