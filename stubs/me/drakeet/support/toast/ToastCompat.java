// Stand-in for ToastCompat: a Toast wrapping another, kept in toast; the static setContextCompat(view, context)
// gives the toast's view the safe context (SafeToastContext).
package me.drakeet.support.toast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastCompat extends Toast {
    public final Toast toast;

    public ToastCompat(Context context, Toast base) {
        super(context);
        toast = base;
    }

    public static void setContextCompat(View view, Context context) {
        if (view == null) return;
        // The field is set on every API level here; the library sets it only on API level 25.
        try {
            Field field = View.class.getDeclaredField("mContext");
            field.setAccessible(true);
            field.set(view, context);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
    }
}
