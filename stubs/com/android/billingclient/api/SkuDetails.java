// Stand-in for Play Billing's SkuDetails: product details parsed from their JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Of the library's getters, only getOriginalJson and getSku exist here.
 */
public class SkuDetails {
    public final String a;
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        a = json;
        b = new JSONObject(json);
    }

    public String getOriginalJson() {
        return a;
    }

    public String getSku() {
        return b.optString("productId");
    }
}
