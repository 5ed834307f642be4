/*
 * Shows each FilterItem as a title and preview image in a RecyclerView, highlighting the selected
 * one with an activated image and the selected text color. Each bind attaches a
 * FilterClickListener to the image, which reads the public selectionListener field at click time.
 * That field has to be set after construction, otherwise taps do nothing.
 */
package app.filter.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.model.FilterItem;

import java.util.List;

import typo.swipe.type.curve.R;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    /**
     * Read by FilterClickListener on each tap; while null, taps change nothing.
     */
    public FilterSelectionListener selectionListener;
    public Activity activity;
    public List<FilterItem> items;

    public FilterAdapter(Activity activity, List<FilterItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {

        FilterItem item = items.get(position);
        // Both branches set activation and color because holders are reused; skipping either would
        // carry over the previous item's look.
        if (item.selected) {
            holder.imageView.setActivated(true);
            holder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.color_selected));
        } else {
            holder.imageView.setActivated(false);
            holder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.color_default));
        }
        holder.titleView.setText(item.getName());
        holder.imageView.setImageBitmap(item.bitmap);
        // Resets the reused view to fully opaque.
        holder.imageView.setAlpha(1.0f);
        // The position is captured at bind time; notifyDataSetChanged after a click rebinds rows
        // with fresh listeners.
        holder.imageView.setOnClickListener(new FilterClickListener(this, item, position));
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item_view, parent, false);
        return new FilterViewHolder(v);
    }

    // Implemented by the screen that hosts the filter list
    public interface FilterSelectionListener {
    }

    /**
     * Inner class so it can reach the adapter's activity; each holder loads Track.otf from assets
     * when it is created.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;
        public Typeface typeface;

        public FilterViewHolder(@NonNull View view) {
            super(view);
            typeface = Typeface.createFromAsset(activity.getAssets(),
                    "fonts_system/Track.otf");
            titleView = (TextView) view.findViewById(R.id.tv_title);
            this.titleView.setTypeface(typeface);
            imageView = (ImageView) view.findViewById(R.id.imgv_background);
        }
    }
}
