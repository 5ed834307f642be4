// Stand-in for SubsamplingScaleImageView: an ImageView that shows the picture at the ImageSource's Uri, decoded and
// downsampled by d.d.b.e.a.k (no tiling, no zoom).
package com.davemorrissey.labs.subscaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SubsamplingScaleImageView extends ImageView {
    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(ImageSource source) {
        setImageBitmap(d.d.b.e.a.k(getContext(), source.a));
    }
}
