/*
 * Handles a tap on one filter tile. When the adapter has a selection listener, which must be a
 * FilterFragment whose context is a DrawTextActivity, it clears every filter's selected flag and
 * marks this item. It then redraws the list and asks the activity to apply the filter at the
 * captured position.
 */
package app.filter.ui;

import android.view.View;

import app.editor.panel.FilterFragment;
import app.filter.model.FilterItem;

import typo.swipe.type.curve.DrawTextActivity;

public class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final FilterItem item;
    public final int position;

    public FilterClickListener(FilterAdapter adapter, FilterItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        FilterAdapter.FilterSelectionListener selectionListener = adapter.selectionListener;
        if (selectionListener != null) {
            FilterFragment fragment = (FilterFragment) selectionListener;
            // Only the clicked filter stays selected
            for (int i = 0; i < fragment.filters.size(); i++) {
                fragment.filters.get(i).selected = false;
            }
            item.selected = true;
            // A full refresh rebinds every row, so the previous selection loses its highlight.
            fragment.filterAdapter.notifyDataSetChanged();
            ((DrawTextActivity) fragment.context).applyFilterByIndex(item, position, false);
        }
    }
}
