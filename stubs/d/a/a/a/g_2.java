// Stand-in for Play Billing's BillingResult (short name d.a.a.a.g_2): a holds the response code.
package d.a.a.a;

public class g_2 {
    /**
     * Play Billing's result also carries a debug message.
     */
    public final int a;

    public g_2(int responseCode) {
        a = responseCode;
    }
}
