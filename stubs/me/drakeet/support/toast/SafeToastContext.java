// Stand-in for ToastCompat's SafeToastContext: the context a wrapped toast's view is given.
package me.drakeet.support.toast;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

public class SafeToastContext extends ContextWrapper {
    public SafeToastContext(Context base, Toast toast) {
        // toast is ignored and base passed through; the library's context also catches a failed
        // add of the toast's window.
        super(base);
    }
}
