/*
 * Gson target whose "Filter" JSON array fills a list of FilterItem; the list starts empty, so a
 * missing key leaves it empty.
 */
package app.filter.model2;

import com.google.gson.annotations.SerializedName;

import app.filter.model.FilterItem;

import java.util.ArrayList;
import java.util.List;

public class FilterContainer {

    @SerializedName("Filter")
    private List<FilterItem> filters = new ArrayList<>();

    public List<FilterItem> getFilters() {
        return filters;
    }
}
