/*
 * Sizes a RecyclerView row to hold a native ad, and binds ads into NativeAdView rows.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.nativead.NativeAd;

import typo.swipe.type.curve.R;

/**
 * The list row of a native ad (its item view is a NativeAdView of the given size), and the binder
 * that shows an ad in such a view.
 */
public class NativeAdHelper extends RecyclerView.ViewHolder {

    public NativeAdHelper(View itemView, int width, int height) {
        super(itemView);
        // The existing layout params are changed in place, so itemView must already have params
        // (for example, from being inflated with a parent). The new size applies at the next
        // layout.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = width;
        params.height = height;
    }

    public static void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        // The headline view is registered before setNativeAd, the order the native ads SDK expects
        // for asset views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setNativeAd(nativeAd);
    }
}
