// Stand-in for AndroidX NotificationCompat.BigTextStyle under its short name c.i.b.k_2: b = bigText. Handed on as
// Notification.BigTextStyle.
package c.i.b;

import android.app.Notification;

public class k_2 extends m {
    CharSequence bigText;

    /** bigText */
    public k_2 b(CharSequence text) {
        bigText = l.b(text);
        return this;
    }

    @Override
    Notification.Style a() {
        return new Notification.BigTextStyle().bigText(bigText);
    }
}
