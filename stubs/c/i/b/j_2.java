// Stand-in for AndroidX NotificationCompat.BigPictureStyle under its short name c.i.b.j_2: b = big content title,
// c_4 = summary text (shown when d is set), e = the picture. Handed on as Notification.BigPictureStyle.
package c.i.b;

import android.app.Notification;
import android.graphics.Bitmap;

public class j_2 extends m {
    public CharSequence b;
    public CharSequence c_4;
    public boolean d;
    public Bitmap e;

    @Override
    Notification.Style a() {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle().setBigContentTitle(b).bigPicture(e);
        if (d) style.setSummaryText(c_4);
        return style;
    }
}
