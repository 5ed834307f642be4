/*
 * Turns a colour list position into a palette colour and passes it to the host DrawTextActivity as
 * the sticker colour; the position must index paletteColors.
 */
package app.editor.panel;

import app.gallery.adapter.ColorAdapter;
import app.util.AppResources;

import typo.swipe.type.curve.DrawTextActivity;

public class StickerColorListener implements ColorAdapter.OnColorSelectedListener {
    public final StickerFragment fragment;

    public StickerColorListener(StickerFragment stickerFragment) {
        this.fragment = stickerFragment;
    }

    @Override
    public void onItemSelected(int i) {
        ((DrawTextActivity) this.fragment.getActivity()).setStickerColor(AppResources.paletteColors[i]);
    }
}
