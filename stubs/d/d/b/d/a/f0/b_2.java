// Stand-in for Google Mobile Ads' NativeAd (short name d.d.b.d.a.f0.b_2): a plain placeholder ad made by
// com.google.android.gms.ads.AdLoader, with a headline and a body.
package d.d.b.d.a.f0;

import d.d.b.d.a.y.k_2;

public class b_2 extends k_2 {
    public final String headline;
    public final String body;

    public b_2(String headline, String body) {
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
