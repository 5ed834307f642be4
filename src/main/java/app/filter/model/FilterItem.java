package app.filter.model;

import android.graphics.Bitmap;

import d.d.e.y.b_2;

/**
 * id and name have no setters; their annotations carry FilterId and FilterName.
 */
public class FilterItem {
    @b_2("FilterId")
    private String id;
    @b_2("FilterName")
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
