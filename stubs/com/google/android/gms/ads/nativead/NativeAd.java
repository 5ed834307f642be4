// Stand-in for Google Mobile Ads' NativeAd: a plain placeholder ad made by com.google.android.gms.ads.AdLoader,
// with a headline and a body.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAd extends UnifiedNativeAd {
    public final String headline;
    public final String body;

    /**
     * The SDK's NativeAd is abstract, and only its loader makes one.
     */
    public NativeAd(String headline, String body) {
        this.headline = headline;
        this.body = body;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }
}
