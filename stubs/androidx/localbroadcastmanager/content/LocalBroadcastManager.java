// Stand-in for AndroidX LocalBroadcastManager: in-process broadcasts. The app only sends ("registrationComplete" once
// a push token is stored) and registers no local receiver, so sendBroadcast finds none to deliver to.
package androidx.localbroadcastmanager.content;

import android.content.Context;
import android.content.Intent;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;
    private final Context appContext;

    private LocalBroadcastManager(Context appContext) {
        this.appContext = appContext;
    }

    /** One manager per application context. */
    public static synchronized LocalBroadcastManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The library keeps one instance for the whole process; this stub builds a new one
        // whenever another application context is passed.
        if (instance == null || instance.appContext != app) instance = new LocalBroadcastManager(app);
        return instance;
    }

    /** True if some receiver matched; none is ever registered. */
    public boolean sendBroadcast(Intent intent) {
        return false;
    }
}
