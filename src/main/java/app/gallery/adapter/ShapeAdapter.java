/*
 * Shows the shape icons from a list of IntFlag, drawing the picked one activated at full opacity
 * and the rest at half. A tap clears every flag, sets the tapped one, rebinds all rows and then
 * calls listener with the position. The list is the caller's own, so flags set before the adapter
 * is attached already appear on the first bind.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.IntFlag;
import typo.swipe.type.curve.R;

/**
 * The shape icons (IntFlag.count is the icon, enabled marks the picked one). Index 0 is free
 * drawing, index k >= 1 the k-th shape. A tap marks the row and tells the listener.
 */
public class ShapeAdapter extends RecyclerView.Adapter {
    public OnShapeSelectedListener listener;
    public Context context;
    public List<IntFlag> items;

    public ShapeAdapter(Context context, List<IntFlag> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ShapeViewHolder holder = (ShapeViewHolder) viewHolder;
        // count holds a drawable resource id.
        holder.icon.setImageResource(items.get(position).count);
        holder.icon.setActivated(items.get(position).enabled);
        holder.icon.setAlpha(items.get(position).enabled ? 1.0f : 0.5f);
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting one keeps at most one row picked.
                for (IntFlag item : items) {
                    item.enabled = false;
                }
                items.get(position).enabled = true;
                // Notifies observers that all data changed, so every visible row is rebound with
                // its new alpha and activated state.
                mObservable.notifyChanged();
                // Called after the rows are updated, so the listener sees the new selection
                // already marked.
                if (listener != null) listener.onShapeSelected(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shape, viewGroup, false);
        return new ShapeViewHolder(inflate);
    }

    public interface OnShapeSelectedListener {
        void onShapeSelected(int index);
    }

    public class ShapeViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public ShapeViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.imv_shape);
        }
    }
}
