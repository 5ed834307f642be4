/*
 * Holds one filter's id and name, filled by Gson from FilterId and FilterName, plus its selection
 * flag and preview bitmap.
 */
package app.filter.model;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

public class FilterItem {
    @SerializedName("FilterId")
    private String id;
    @SerializedName("FilterName")
    private String name;
    public boolean selected = false;
    public Bitmap bitmap;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
