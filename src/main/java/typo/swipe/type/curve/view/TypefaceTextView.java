/*
 * A TextView that takes its font from an asset path set in a layout attribute. Loaded fonts go
 * into a static map keyed by that path and shared by every instance, so later views with the same
 * path reuse the object.
 */
package typo.swipe.type.curve.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import app.res.attrs.styleable.AttrStyleable;

public class TypefaceTextView extends TextView {

    public static Map<String, Typeface> typefaceCache = null;

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The map is created on the first constructor call, not at class load.
        if (typefaceCache == null) {
            typefaceCache = new HashMap<>();
        }
        // In the layout editor preview, the attribute lookup and asset loading are skipped and the
        // default font is kept.
        if (! isInEditMode()) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyleable.typefaceTextView);

            if (typedArray != null) {
                // This is null when the attribute is absent, and the view keeps its default
                // typeface.
                String typeface = typedArray.getString(0);
                if (typeface != null) {
                    Typeface typefaceObj;
                    if (typefaceCache.containsKey(typeface)) {
                        typefaceObj = typefaceCache.get(typeface);
                    } else {
                        // A path that names no font asset fails here, and the view is not
                        // constructed.
                        typefaceObj = Typeface.createFromAsset(context.getAssets(), typeface);
                        typefaceCache.put(typeface, typefaceObj);
                    }

                    setTypeface(typefaceObj);
                }
                // This runs whether or not a typeface was applied.
                typedArray.recycle();
            }
        }
    }
}
