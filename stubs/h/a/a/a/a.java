// Stand-in for ToastCompat's SafeToastContext (short name h.a.a.a.a): the context a wrapped toast's view is given.
package h.a.a.a;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

public class a extends ContextWrapper {
    public a(Context base, Toast toast) {
        super(base);
    }
}
