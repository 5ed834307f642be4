// Stand-in for AndroidX ContextCompat under its short name c.i.c.a (core.content): b = getColor, c = getDrawable.
package c.i.c;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class a extends ContextCompat {
    /** getColor */
    public static int b(Context context, int id) {
        return getColor(context, id);
    }

    /** getDrawable */
    public static Drawable c(Context context, int id) {
        return getDrawable(context, id);
    }
}
