/*
 * Implements StickerCategoryAdapter.StickerHost by holding the StickerFragment it was built for.
 */
package app.editor.panel;

import app.gallery.adapter.StickerCategoryAdapter;

public class StickerItemListener implements StickerCategoryAdapter.StickerHost {
    public final StickerFragment fragment;

    public StickerItemListener(StickerFragment stickerFragment) {
        this.fragment = stickerFragment;
    }
}
