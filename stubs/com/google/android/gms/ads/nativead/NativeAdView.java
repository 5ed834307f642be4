// Stand-in for Google Mobile Ads' NativeAdView: a FrameLayout that shows the bound ad's headline in its headline view
// (a TextView it adds itself when none was set).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeAdView extends FrameLayout {
    public View headlineView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setNativeAd(NativeAd ad) {
        // The SDK's setNativeAd adds no view and sets no text; the app fills its own headline
        // view.
        if (headlineView == null) {
            headlineView = new TextView(getContext());
            addView(headlineView);
        }
        if (headlineView instanceof TextView) {
            ((TextView) headlineView).setText(ad.getHeadline());
        }
    }
}
