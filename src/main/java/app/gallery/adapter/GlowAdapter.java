package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import typo.swipe.type.curve.R;

/**
 * The palette for the text colour: one swatch per colour; a tap tells the listener its index.
 */
public class GlowAdapter extends RecyclerView.e_2 {
    public OnGlowSelectedListener listener;
    public Context context;
    public Integer[] colors;

    public GlowAdapter(Context context, Integer[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int c() {
        return colors.length;
    }

    @Override
    public void g(RecyclerView.a0 viewHolder, final int position) {
        ColorAdapter.SwatchViewHolder holder = (ColorAdapter.SwatchViewHolder) viewHolder;
        holder.swatch.setBackgroundColor(colors[position]);
        holder.swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onGlowSelected(position);
            }
        });
    }

    @Override
    public RecyclerView.a0 h(ViewGroup viewGroup, int i) {
        return new ColorAdapter.SwatchViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_color, viewGroup, false));
    }

    public interface OnGlowSelectedListener {
        void onGlowSelected(int index);
    }
}
