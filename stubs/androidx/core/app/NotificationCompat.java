// Stand-in for AndroidX NotificationCompat (androidx.core.app.NotificationCompat): Builder and the styles the code uses.
// Builder's fields as the code writes them: mNotification, the Notification whose icon, tickerText and when are set
// directly, mContentIntent, mShowWhen and mColor.
// build() hands all of it on to android.app.Notification.Builder on the channel; each Style is handed on as the
// framework style it stands for.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class NotificationCompat {
    public static class Builder {
        public final Notification mNotification = new Notification();
        public PendingIntent mContentIntent;
        public boolean mShowWhen = true;
        public int mColor = Notification.COLOR_DEFAULT;
        final Context context;
        final String channelId;
        CharSequence title, text;
        Bitmap largeIcon;
        Uri sound;
        Style style;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            mNotification.when = System.currentTimeMillis();
        }

        /** At most 5120 characters. */
        public static CharSequence limitCharSequenceLength(CharSequence cs) {
            return cs != null && cs.length() > 5120 ? cs.subSequence(0, 5120) : cs;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            if (autoCancel) mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
            else mNotification.flags &= ~Notification.FLAG_AUTO_CANCEL;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.text = limitCharSequenceLength(text);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            this.title = limitCharSequenceLength(title);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            largeIcon = icon;
            return this;
        }

        public Builder setSound(Uri sound) {
            this.sound = sound;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Notification build() {
            // Of mNotification, only icon, tickerText, when and the auto-cancel flag reach the
            // framework builder. AndroidX also carries over its other flags (ongoing,
            // only-alert-once), defaults, vibrate, lights and delete intent, all of which are
            // dropped here.
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setSmallIcon(mNotification.icon).setTicker(mNotification.tickerText).setWhen(mNotification.when)
                    .setShowWhen(mShowWhen)
                    .setAutoCancel((mNotification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                    .setContentTitle(title).setContentText(text).setContentIntent(mContentIntent)
                    .setLargeIcon(largeIcon).setSound(sound).setColor(mColor);
            if (style != null) builder.setStyle(style.frameworkStyle());
            return builder.build();
        }
    }

    /** The common supertype of the styles; frameworkStyle() gives the framework style it stands for. */
    public abstract static class Style {
        abstract Notification.Style frameworkStyle();
    }

    /** mSummaryText is shown when mSummaryTextSet is set. */
    public static class BigPictureStyle extends Style {
        public CharSequence mBigContentTitle;
        public CharSequence mSummaryText;
        public boolean mSummaryTextSet;
        public Bitmap mPicture;

        @Override
        Notification.Style frameworkStyle() {
            Notification.BigPictureStyle style = new Notification.BigPictureStyle().setBigContentTitle(mBigContentTitle).bigPicture(mPicture);
            if (mSummaryTextSet) style.setSummaryText(mSummaryText);
            return style;
        }
    }

    public static class BigTextStyle extends Style {
        CharSequence bigText;

        public BigTextStyle bigText(CharSequence text) {
            bigText = Builder.limitCharSequenceLength(text);
            return this;
        }

        @Override
        Notification.Style frameworkStyle() {
            return new Notification.BigTextStyle().bigText(bigText);
        }
    }
}
