// Stand-in for Google Mobile Ads' AdView banner: a FrameLayout that loadAd fills with a plain "Ad" placeholder,
// without network (the ad unit id is not needed); delegate.h answers destroy / pause / resume.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import d.d.b.d.f.a.dk2;
import d.d.b.d.f.a.zl2;

public class AdView extends FrameLayout {
    public final zl2 delegate = new zl2();

    public AdView(Context context) {
        super(context);
        delegate.h = new dk2(this);
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Needs no AdRequest, ad size or unit id here; the SDK throws IllegalStateException when size
     * or id is unset.
     */
    public void loadAd() {
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
