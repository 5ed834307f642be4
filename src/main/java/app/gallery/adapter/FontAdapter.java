/*
 * Shows a list of fonts, each row rendering its own name in that font's typeface from the app
 * assets. A row's `enabled` flag sets its selected, activated and text color state. Each bind
 * attaches a `FontClickListener` holding the row position, and that listener moves the selection
 * through `host`.
 */
package app.gallery.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.StringFlag;
import typo.swipe.type.curve.R;

public class FontAdapter extends RecyclerView.Adapter {
    /**
     * Stays null unless assigned from outside. While it is null, `FontClickListener` ignores taps.
     */
    public FontHost host;

    public Context context;
    public List<StringFlag> fonts;

    public FontAdapter(Context context, List<StringFlag> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FontViewHolder holder = (FontViewHolder) viewHolder;
        // Builds the asset path from the entry text. For example, text "Bold" gives
        // "fonts/Bold.ttf". `Typeface.createFromAsset` throws if no such asset exists.
        holder.fontName.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/" + fonts.get(position).text + ".ttf"));

        // Both branches set selected, activated and color, because holders are reused and must not
        // keep a previous row's state.
        if (fonts.get(position).enabled) {
            holder.fontName.setSelected(true);
            holder.fontName.setActivated(true);
            holder.fontName.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.fontName.setSelected(false);
            holder.fontName.setActivated(false);
            holder.fontName.setTextColor(context.getResources().getColor(R.color.color_selected));
        }

        // A new listener each bind, so the position it carries matches the current row.
        holder.fontName.setOnClickListener(new FontClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_adjust_home_font, viewGroup, false);
        return new FontViewHolder(inflate);
    }

    /**
     * Empty marker type. `FontClickListener` casts it to `TextStyleFragment` to reach the font
     * list and selection index.
     */
    public interface FontHost {
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView fontName;

        public FontViewHolder(View view) {
            super(view);
            this.fontName = view.findViewById(R.id.tv_font);
        }
    }

}
