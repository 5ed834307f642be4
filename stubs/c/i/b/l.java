// Stand-in for AndroidX NotificationCompat.Builder under its short name c.i.b.l. Fields as the code writes them:
// r = the Notification whose icon, tickerText and when are set directly, f = content intent, j = show-when, n = colour.
// Methods: b = limitCharSequenceLength, c = setAutoCancel, d = setContentText, e = setContentTitle, f = setLargeIcon,
// g = setSound, h = setStyle, a = build, which hands all of it on to android.app.Notification.Builder on the channel.
package c.i.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class l {
    public final Notification r = new Notification();
    public PendingIntent f;
    public boolean j = true;
    public int n = Notification.COLOR_DEFAULT;
    final Context context;
    final String channelId;
    CharSequence title, text;
    Bitmap largeIcon;
    Uri sound;
    m style;

    public l(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        r.when = System.currentTimeMillis();
    }

    /** limitCharSequenceLength: at most 5120 characters. */
    public static CharSequence b(CharSequence cs) {
        return cs != null && cs.length() > 5120 ? cs.subSequence(0, 5120) : cs;
    }

    /** setAutoCancel */
    public l c(boolean autoCancel) {
        if (autoCancel) r.flags |= Notification.FLAG_AUTO_CANCEL;
        else r.flags &= ~Notification.FLAG_AUTO_CANCEL;
        return this;
    }

    /** setContentText */
    public l d(CharSequence text) {
        this.text = b(text);
        return this;
    }

    /** setContentTitle */
    public l e(CharSequence title) {
        this.title = b(title);
        return this;
    }

    /** setLargeIcon */
    public l f(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    /** setSound */
    public l g(Uri sound) {
        this.sound = sound;
        return this;
    }

    /** setStyle */
    public l h(m style) {
        this.style = style;
        return this;
    }

    /** build */
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(r.icon).setTicker(r.tickerText).setWhen(r.when).setShowWhen(j)
                .setAutoCancel((r.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setContentTitle(title).setContentText(text).setContentIntent(f)
                .setLargeIcon(largeIcon).setSound(sound).setColor(n);
        if (style != null) builder.setStyle(style.a());
        return builder.build();
    }
}
