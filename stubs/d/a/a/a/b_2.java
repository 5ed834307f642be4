// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (short name d.a.a.a.b_2): a(result) is told the
// acknowledge result by d_2.acknowledge; it does nothing unless overridden.
package d.a.a.a;

public interface b_2 {
    /**
     * Abstract in Play Billing; here a default that does nothing.
     */
    default void a(g_2 result) {
    }
}
