/*
 * Handles a tap on one sticker category row in `StickerFragment`. On the first tap it builds the
 * fragment's horizontal color palette list. It then loads the asset folder chosen by the row
 * position and swaps the category list for the sticker container. The adapter's `host` must be a
 * `StickerItemListener`, whose `fragment` field supplies all the state used here.
 */
package app.gallery.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.editor.panel.StickerColorListener;
import app.editor.panel.StickerFragment;
import app.editor.panel.StickerItemListener;
import app.util.AppResources;

import typo.swipe.type.curve.R;

public class CategoryClickListener implements View.OnClickListener {

    public final StickerCategoryAdapter adapter;
    /**
     * Row index captured when the row was bound. It selects the asset folder in `onClick`.
     */
    public final int position;

    public CategoryClickListener(StickerCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        StickerCategoryAdapter.StickerHost host = adapter.host;

        int position = this.position;

        StickerFragment fragment = ((StickerItemListener) host).fragment;

        // Palette setup runs only while `colorAdapter` is null. Later taps skip it and go straight
        // to loading stickers.
        if (fragment.colorAdapter == null) {
            ColorAdapter colorAdapter = new ColorAdapter(fragment.requireContext(), AppResources.paletteColors);
            fragment.colorAdapter = colorAdapter;

            // Divider setup inlined from the item decoration; only its checks remain
            Context context = fragment.getActivity();
            Rect rect = new Rect();
            // Reads the theme's divider drawable from the attributes that `DividerItemDecoration`
            // itself uses.
            TypedArray attrs = context.obtainStyledAttributes(DividerItemDecoration.ATTRS);
            Drawable drawable = attrs.getDrawable(0);
            // A `TypedArray` must be recycled once read, so it can be reused.
            attrs.recycle();


            // A missing divider resource stops setup here with an `IllegalArgumentException`,
            // before the palette list is configured.
            Drawable drawable2 = fragment.getResources().getDrawable(R.drawable.divider_recycle_view);
            if (drawable2 == null) {
                throw new IllegalArgumentException("Drawable cannot be null.");
            }


            fragment.colorRecycler.setHasFixedSize(true);

            LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.requireContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            fragment.colorRecycler.setLayoutManager(layoutManager);
            fragment.colorRecycler.setAlpha(1.0f);

            // The color listener is attached before the adapter is handed to the RecyclerView, so
            // the first bound swatch already has it.
            colorAdapter.listener = new StickerColorListener(fragment);
            fragment.colorRecycler.setAdapter(colorAdapter);
        }

        // Position 0 loads "sticker_free" with `true`. Positions 1 and 2 both load "sticker_fonts"
        // with `fragment.isPurchased`. Any other position loads nothing but still switches the
        // views below.
        switch (position) {
            case 0:
                fragment.loadAssetFolder("sticker_free", true);
                break;
            case 1:
                fragment.loadAssetFolder("sticker_fonts", fragment.isPurchased);
                break;
            case 2:
                fragment.loadAssetFolder("sticker_fonts", fragment.isPurchased);
                break;
        }

        // Shows the sticker grid and hides the category list.
        fragment.stickerContainer.setVisibility(View.VISIBLE);
        fragment.categoriesLayout.setVisibility(View.GONE);
    }

}
