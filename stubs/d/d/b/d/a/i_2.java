// Stand-in for Google Mobile Ads' AdView banner (short name d.d.b.d.a.i_2): a FrameLayout that loadAd fills with a plain
// "Ad" placeholder, without network (the ad unit id is not needed); b.h answers destroy / pause / resume.
package d.d.b.d.a;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import d.d.b.d.f.a.dk2;
import d.d.b.d.f.a.zl2;

public class i_2 extends FrameLayout {
    public final zl2 b = new zl2();

    public i_2(Context context) {
        super(context);
        b.h = new dk2(this);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd() {
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
