// Stand-in for Play Billing's BillingResults (short name d.a.a.a.q): k OK (0), d client already connecting
// (DEVELOPER_ERROR 5), l client closed (SERVICE_DISCONNECTED -1), c BILLING_UNAVAILABLE (3).
package d.a.a.a;

public class q {
    public static final g_2 k = new g_2(0);
    public static final g_2 d = new g_2(5);
    public static final g_2 l = new g_2(-1);
    public static final g_2 c = new g_2(3);
}
