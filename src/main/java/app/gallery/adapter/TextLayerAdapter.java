/*
 * Shows one row per entry in fonts, labelled "Text n" counting from 1 and set in that font, loaded
 * from assets at fonts/<name>.ttf. The row equal to selectedPosition is drawn selected and white,
 * the others in color_selected. Taps go to a TextItemClickListener built with this adapter and the
 * row's position.
 */
package app.gallery.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import typo.swipe.type.curve.R;

/**
 * The list of text layers: row i is layer i, named in its font (fonts holds the font name of each
 * layer). The row at selectedPosition is highlighted; a tap picks that layer.
 */
public class TextLayerAdapter extends RecyclerView.Adapter {
    public OnFontSelectedListener listener;
    public ArrayList<String> fonts = new ArrayList<>();
    /**
     * Starts at 0, so the first row is highlighted; the highlight is computed at bind time, so
     * rows must be rebound after this changes.
     */
    public int selectedPosition;
    public Context context;

    public TextLayerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TextLayerViewHolder holder = (TextLayerViewHolder) viewHolder;
        holder.name.setText("Text " + (position + 1));
        // A new typeface is created at every bind; a name with no matching asset makes
        // createFromAsset throw.
        holder.name.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fonts.get(position) + ".ttf"));
        boolean selected = position == selectedPosition;
        holder.name.setSelected(selected);
        holder.name.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.color_selected));
        holder.name.setOnClickListener(new TextItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_text_layer, viewGroup, false);
        return new TextLayerViewHolder(inflate);
    }

    public interface OnFontSelectedListener {
        /**
         * Receives the layer's index and its font name.
         */
        void onFontSelected(int layerIndex, String fontName);
    }

    public class TextLayerViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public TextLayerViewHolder(View view) {
            super(view);
            this.name = view.findViewById(R.id.tv_text_layer);
        }
    }
}
