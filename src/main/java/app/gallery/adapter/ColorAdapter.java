/*
 * Binds an array of colours to swatch rows. Each row's swatch is painted with its colour, and a
 * tap reports the row's position to listener, which may be null until set.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import typo.swipe.type.curve.R;

/**
 * A row of colour swatches (the glow colours in the text panel, the sticker tints in the sticker
 * panel); a tap tells the listener its index.
 */
public class ColorAdapter extends RecyclerView.Adapter {
    /**
     * Read at tap time, so it can be assigned after rows are bound; while it is null, taps do
     * nothing.
     */
    public OnColorSelectedListener listener;
    public Context context;
    /**
     * Each entry is unboxed when painted, so none may be null; the array's length also fixes the
     * row count.
     */
    public Integer[] colors;

    public ColorAdapter(Context context, Integer[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        SwatchViewHolder holder = (SwatchViewHolder) viewHolder;
        holder.swatch.setBackgroundColor(colors[position]);
        // The position captured at bind time is the index sent on a tap.
        holder.swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemSelected(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SwatchViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_color, viewGroup, false));
    }

    public interface OnColorSelectedListener {
        void onItemSelected(int index);
    }

    public static class SwatchViewHolder extends RecyclerView.ViewHolder {
        public View swatch;

        public SwatchViewHolder(View view) {
            super(view);
            this.swatch = view.findViewById(R.id.view_color);
        }
    }
}
