// Stand-in for Play Billing's Purchase: parses the purchase JSON (a the JSON, b its signature, c the parsed object);
// a() state (JSON "purchaseState" 4 is PENDING, otherwise PURCHASED), b() token, c() product id.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    /**
     * The library's PurchaseState also has UNSPECIFIED_STATE, with the value 0, which this stub
     * leaves out.
     */
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        a = json;
        b = signature;
        c = new JSONObject(json);
    }

    public int a() {
        return c.optInt("purchaseState", 0) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public String b() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    public String c() {
        return c.optString("productId");
    }
}
