/*
 * Reuses ColorAdapter's swatches but sends its tap callback to a separate listener type.
 */
package app.gallery.adapter;

import android.content.Context;

/**
 * The palette for the text colour: the swatches of ColorAdapter, whose taps go to an
 * OnTextColorSelectedListener.
 */
public class TextColorAdapter extends ColorAdapter {
    public OnTextColorSelectedListener listener;

    public TextColorAdapter(Context context, Integer[] colors) {
        super(context, colors);
        // The field above hides the inherited listener, so super. is needed to install the
        // forwarder there.
        super.listener = new OnColorSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Read on each tap, so the outer listener can be set after construction.
                if (listener != null) listener.onTextColorSelected(index);
            }
        };
    }

    public interface OnTextColorSelectedListener {
        void onTextColorSelected(int index);
    }
}
