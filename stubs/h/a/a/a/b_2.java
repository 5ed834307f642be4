// Stand-in for ToastCompat (short name h.a.a.a.b_2): a Toast wrapping another, kept in a; the static a(view, context)
// gives the toast's view the safe context (h.a.a.a.a).
package h.a.a.a;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

public class b_2 extends Toast {
    public final Toast a;

    public b_2(Context context, Toast base) {
        super(context);
        a = base;
    }

    // setContextCompat
    public static void a(View view, Context context) {
        if (view == null) return;
        try {
            Field field = View.class.getDeclaredField("mContext");
            field.setAccessible(true);
            field.set(view, context);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
    }
}
