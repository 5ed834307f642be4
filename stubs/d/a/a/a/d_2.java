// Stand-in for Play Billing's BillingClientImpl (short name d.a.a.a.d_2). No store here: PurchaseManager's inlined
// startConnection finds no billing service, so setup ends BILLING_UNAVAILABLE. Fields: a_4 state (0 disconnected,
// 1 connecting, 2 connected, 3 closed), b library version, d_5 broadcast manager, e app context, g service connection,
// f purchases listener. The queries answer nothing (no product, no purchase, unavailable) unless a test's own call set
// setTestSkuDetails / setTestPurchase.
package d.a.a.a;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class d_2 extends c_2 {
    private static SkuDetails testSkuDetails;
    private static Purchase testPurchase;

    public int a_4;
    public final String b;
    public final u d_5;
    public final Context e;
    public final h_2 f;
    public p g;

    public d_2(String version, Context context, h_2 listener) {
        b = version != null ? version : "3.0.3";
        e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        f = listener;
        d_5 = new u(e, listener);
    }

    // Only tests call these; null clears.
    public static void setTestSkuDetails(SkuDetails details) {
        testSkuDetails = details;
    }

    public static void setTestPurchase(Purchase purchase) {
        testPurchase = purchase;
    }

    @Override
    public boolean a() {
        return a_4 == 2;
    }

    @Override
    public SkuDetails querySkuDetails(String sku) {
        return testSkuDetails != null && testSkuDetails.getSku().equals(sku) ? testSkuDetails : null;
    }

    @Override
    public g_2 launchBillingFlow(Activity activity, SkuDetails details) {
        if (testPurchase == null || details == null || !testPurchase.c().equals(details.getSku())) {
            return q.c;
        }
        // The purchases listener hears this before the call returns, on this thread; Play Billing
        // reports purchases later, once the user finishes the store's flow.
        f.b(q.k, queryPurchases());
        return q.k;
    }

    @Override
    public void acknowledge(String purchaseToken, b_2 listener) {
        g_2 result = q.c;
        if (testPurchase != null && testPurchase.b().equals(purchaseToken)) {
            try {
                // Flags the static test purchase's JSON in place, so every later query sees it
                // acknowledged; Play Billing asks the store instead.
                testPurchase.c.put("acknowledged", true);
                result = q.k;
            } catch (JSONException ignored) {
            }
        }
        if (listener != null) listener.a(result);
    }

    @Override
    public List<Purchase> queryPurchases() {
        return known();
    }

    static List<Purchase> known() {
        return testPurchase == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(testPurchase));
    }
}
