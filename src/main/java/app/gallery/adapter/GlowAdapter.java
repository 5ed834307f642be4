package app.gallery.adapter;

import android.content.Context;

/**
 * The palette for the text colour: the swatches of ColorAdapter, whose taps go to an
 * OnGlowSelectedListener.
 */
public class GlowAdapter extends ColorAdapter {
    public OnGlowSelectedListener listener;

    public GlowAdapter(Context context, Integer[] colors) {
        super(context, colors);
        super.listener = new OnColorSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (listener != null) listener.onGlowSelected(index);
            }
        };
    }

    public interface OnGlowSelectedListener {
        void onGlowSelected(int index);
    }
}
