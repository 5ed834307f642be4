/*
 * Owns the on-screen slot for the tip card's native ad. The constructor attaches an empty frame,
 * getOrInflateAdView creates the card on first use, and updateSizeCheck uses the screen height to
 * decide whether the card shows its body text. NativeAdManager calls the last two, in that order,
 * when an ad arrives.
 */
package app.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The ad slot of the tip card: a frame added at the bottom of the given container, holding one
 * native ad view. The ad's body is shown only on tall screens.
 */
public class NativeAdHolder {
    public final FrameLayout container;
    public AdCardView adView;
    public boolean largeSize;

    public NativeAdHolder(FrameLayout parent) {
        container = new FrameLayout(parent.getContext());
        // Inside the tip view (a column), the frame comes below the tip's text instead of over it.
        ViewGroup host = parent.getChildAt(0) instanceof LinearLayout
                ? (ViewGroup) parent.getChildAt(0) : parent;
        // Gravity.BOTTOM takes effect when the host is a FrameLayout. In a LinearLayout column,
        // the frame is simply appended after the existing children.
        host.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public boolean updateSizeCheck() {
        DisplayMetrics metrics = container.getResources().getDisplayMetrics();
        // Compares the height in dp. A 1920 px screen at density 3.0 gives 640 dp and counts as
        // large; at density 3.5 it gives about 549 dp and does not. Dividing integer pixels by the
        // float density keeps the fraction.
        largeSize = metrics.heightPixels / metrics.density >= 600;
        return largeSize;
    }

    public AdCardView getOrInflateAdView() {
        // Built once and kept, so later ads rebind into the same card instead of adding more
        // views.
        if (adView == null) {
            adView = new AdCardView(container.getContext());
            container.addView(adView);
        }
        return adView;
    }

    /**
     * Native ad card laid out in code as a vertical column, headline over body, with the headline
     * registered as the ad's headline asset.
     */
    public static class AdCardView extends NativeAdView {
        public final TextView headline, body;

        public AdCardView(Context context) {
            super(context);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            headline = new TextView(context);
            body = new TextView(context);
            column.addView(headline);
            column.addView(body);
            addView(column);
            setHeadlineView(headline);
        }

        public void bindAd(NativeAd ad, boolean showBody) {
            // Body visibility is set on every bind, so a reused card follows the latest size
            // check.
            setNativeAd(ad);
            body.setText(ad.getBody());
            body.setVisibility(showBody ? VISIBLE : GONE);
        }
    }
}
