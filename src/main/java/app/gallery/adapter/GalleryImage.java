/*
 * One entry in the gallery grid: a file path plus a selection flag.
 */
package app.gallery.adapter;

public class GalleryImage {

    public String path;
    /**
     * Starts false. `GalleryAdapter`'s tap and long-tap handlers set or toggle it.
     */
    public boolean selected = false;
}
