/*
 * Shows a horizontal list of image filters for the current image: filter definitions are parsed
 * from a raw JSON resource with Gson, kept in the fragment across view rebuilds, and handed to a
 * FilterAdapter and a ThumbnailTask that works from imageUri. The host must set context and
 * imageUri before the view is created; otherwise the activity returns home.
 */
package app.editor.panel;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import app.filter.model.FilterItem;
import app.filter.model2.FilterContainer;
import app.filter.task.ThumbnailTask;
import app.filter.ui.FilterAdapter;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.gson.Gson;

import typo.swipe.type.curve.DrawTextActivity;
import typo.swipe.type.curve.R;

public class FilterFragment extends Fragment implements FilterAdapter.FilterSelectionListener {

    /**
     * Position of the selected filter in filters, or -1 when none is selected.
     */
    public int selectedFilterIndex = -1;
    public Context context;
    public RecyclerView filterRecycler;

    public List<FilterItem> filters;
    public Uri imageUri;
    public FilterAdapter filterAdapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.layout_filter_home, viewGroup, false);
        // Without a context or image the view is returned unbound, after the activity is told to
        // return home.
        if (this.context == null || this.imageUri == null) {
            ((DrawTextActivity) getActivity()).goToHome();
            return inflate;
        }

        this.filterRecycler = inflate.findViewById(R.id.rcv_filter);
        this.filterRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.filterRecycler.setLayoutManager(linearLayoutManager);
        this.filterRecycler.setAlpha(1.0f);
        InputStream open = getResources().openRawResource(R.raw.data);
        InputStreamReader inputStreamReader = new InputStreamReader(open);
        FilterContainer filterContainer = new Gson().fromJson(inputStreamReader, FilterContainer.class);
        try {
            // Closing the reader also closes the raw resource stream it wraps.
            inputStreamReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The JSON is parsed on every view creation, but a list already held is kept, so earlier
        // selection flags survive.
        if (this.filters == null) {
            this.filters = filterContainer.getFilters();
        }
        int i = this.selectedFilterIndex;
        if (i != -1) {
            // A stored index must be in range for the list, or get throws.
            this.filters.get(i).selected = true;
        }
        if (this.filterAdapter == null) {
            this.filterAdapter = new FilterAdapter((Activity) this.context, this.filters);
        }
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recycle_view));
        this.filterRecycler.addItemDecoration(dividerItemDecoration);
        this.filterRecycler.setAdapter(this.filterAdapter);

        if (this.imageUri == null) {
            ((DrawTextActivity) getActivity()).goToHome();
        }
        // The task receives the recycler and adapter along with the filters and the image.
        new ThumbnailTask(requireContext(), this.imageUri, this.filters, this.filterRecycler, this.filterAdapter).execute();
        this.filterAdapter.selectionListener = this;

        return inflate;
    }
}
