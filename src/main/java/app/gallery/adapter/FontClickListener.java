/*
 * Moves the single font selection in `TextStyleFragment` to the tapped row. It clears the previous
 * entry's flag, sets the new one, refreshes both rows and stores the new index. It then asks
 * `DrawTextActivity` to apply the font for the fragment's current draw mode.
 */
package app.gallery.adapter;

import android.view.View;

import app.editor.panel.TextStyleFragment;

import typo.swipe.type.curve.DrawTextActivity;

public class FontClickListener implements View.OnClickListener {

    public final FontAdapter adapter;
    public final int position;

    public FontClickListener(FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FontAdapter.FontHost host = adapter.host;
        // A null host means no fragment is attached to receive the choice, so the tap is dropped.
        if (host == null)
            return;

        int position = this.position;
        TextStyleFragment fragment = (TextStyleFragment) host;

        int selected = fragment.selectedFontIndex;

        // `selectedFontIndex` must be a valid index into `fontItems`. Re-tapping the same row
        // clears and then sets the same flag, so it ends enabled.
        fragment.fontItems.get(selected).enabled = false;
        fragment.fontAdapter.notifyItemChanged(selected);

        fragment.fontItems.get(position).enabled = true;
        fragment.fontAdapter.mObservable.notifyItemRangeChanged(position, 1);

        // Stored after both updates, so the next tap deselects this row.
        fragment.selectedFontIndex = position;

        ((DrawTextActivity) fragment.getActivity()).setTextFont(fragment.drawMode, position, false);
    }
}
