// Stand-in for AndroidX NotificationCompat.Style (core.app), the common supertype of the styles j_2 and k_2 that
// c.i.b.l.h accepts; a() gives the framework style it stands for.
package c.i.b;

import android.app.Notification;

public abstract class m {
    abstract Notification.Style a();
}
