/*
 * Turns every progress change of a seek bar, during dragging as well, into a text-size call on the
 * DrawTextActivity that hosts the given TextStyleFragment, using that fragment's drawMode.
 */
package app.editor.panel;

import android.widget.SeekBar;

import typo.swipe.type.curve.DrawTextActivity;

public class AdjustSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final TextStyleFragment fragment;

    public AdjustSeekListener(TextStyleFragment adjustFragment) {
        this.fragment = adjustFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ((DrawTextActivity) fragment.getActivity()).setTextSize(fragment.drawMode, progress + 20);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
