/*
 * Lists sticker categories from two parallel arrays: icon resources and names. Each row gets a
 * `CategoryClickListener` with its position, which does the actual category loading. The
 * `showLock` flag decides whether lock overlays appear. When it is set, every row except the first
 * shows one.
 */
package app.gallery.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import typo.swipe.type.curve.R;

public class StickerCategoryAdapter extends RecyclerView.Adapter {
    public StickerHost host;
    public Context context;
    public int[] icons;
    public LayoutInflater inflater;
    public String[] names;
    public boolean showLock = true;

    @Override
    public int getItemCount() {
        // The row count comes from `icons`, so `names` must have at least as many entries or
        // binding throws.
        return this.icons.length;
    }

    public StickerCategoryAdapter(Context context, int[] icons, String[] names) {
        this.icons = icons;
        this.names = names;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) viewHolder;
        stickerViewHolder.stickerImage.setImageResource(this.icons[i]);
        stickerViewHolder.stickerText.setText(this.names[i]);
        // The listener is attached to the row background, not the icon, so a tap anywhere on the
        // row counts.
        stickerViewHolder.stickerBg.setOnClickListener(new CategoryClickListener(this, i));
        // With `showLock` true, row 0 hides its lock and rows 1, 2 and onward show it. With it
        // false, every row hides it.
        if (showLock) {
            stickerViewHolder.lockLayout.setVisibility(View.VISIBLE);
            if (i == 0) {
                stickerViewHolder.lockLayout.setVisibility(View.GONE);
            }
        } else
            stickerViewHolder.lockLayout.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = this.inflater.inflate(R.layout.item_categories_sticker, viewGroup, false);
        return new StickerViewHolder(inflate);
    }

    /**
     * Only stores the flag. Rows already on screen keep their lock state until the caller triggers
     * a rebind.
     */
    public void setShowLock(boolean b) {
        if (b) {
            showLock = true;
        } else {
            showLock = false;
        }
    }

    public interface StickerHost {
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout stickerBg;
        public ImageView stickerImage;
        public FrameLayout lockLayout;
        public TextView stickerText;
        /**
         * Each holder loads the typeface from assets when it is created, using the enclosing
         * adapter's context.
         */
        public Typeface typeface = Typeface.createFromAsset(StickerCategoryAdapter.this.context.getAssets(), "fonts_system/Track.otf");

        public StickerViewHolder(View view) {
            super(view);
            this.stickerBg = (RelativeLayout) view.findViewById(R.id.lnBgSticker);
            this.stickerImage = (ImageView) view.findViewById(R.id.imgSticker);
            lockLayout = (FrameLayout) view.findViewById(R.id.fl_lock);
            this.stickerText = (TextView) view.findViewById(R.id.tv_sticker);
            this.stickerText.setTypeface(this.typeface);
        }
    }

}
