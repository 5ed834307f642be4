/*
 * Builds and posts notifications from a title, a body that may contain HTML, a date string and an
 * intent to open. showNotification first prepares the pending intent, the channel and the sound.
 * It then picks the big-picture form when an image URL downloads and decodes, and the text form in
 * showSimpleNotification in every other case. The two forms post under different ids, so one of
 * each can be shown at once, and a newer notification of the same form replaces the older one. The
 * image is fetched on the calling thread, so callers must not be on the main thread.
 */
package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import typo.swipe.type.curve.R;

public class NotificationHelper {

    /**
     * Used for system services, resources and the pending intent, and held for the helper's whole
     * lifetime.
     */
    public Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }




    /**
     * Parses time with the pattern yyyy-MM-dd HH:mm:ss in the device's default time zone and
     * returns epoch milliseconds. Text that does not parse logs a stack trace and yields 0, which
     * then becomes the notification's when value.
     */
    public static long parseDate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d != null ? d.getTime() : 0L;
    }

    public void showNotification(String title, String body, String otherDate, Intent intent, String imageURL) {

        // A null or empty body posts nothing.
        if (TextUtils.isEmpty(body)) return;

        // The flags are set on the caller's own Intent object and replace any flags it already
        // had.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching pending intent and
        // creates a new one, so only the latest extras are delivered.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);



        NotificationCompat.Builder notificationBuilder;
        // From Oreo on, notifications need a channel. Registering the same channel id again on
        // each call does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            String channelName = "CurveText app News";
            String channelId = "admin_channel";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder = new NotificationCompat.Builder(context,
                    notificationChannel.getId());

        } else {
            // Before Oreo, NotificationCompat accepts the channel id but the platform does not use
            // it.
            notificationBuilder = new NotificationCompat.Builder(context, "admin_channel");
        }

        // Points at a raw resource named notification in this package.
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");

        if (!TextUtils.isEmpty(imageURL) ){
            // A non-empty imageURL that fails this check gets the text form.
            if (imageURL != null && imageURL.length() > 4 && Patterns.WEB_URL.matcher(imageURL).matches()) {

                // Stays null if the connection throws or the bytes do not decode to a bitmap. In
                // either case the text form is posted instead.
                Bitmap image = null;
                try{
                    URL url = new URL(imageURL);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.connect();
                    InputStream inputStream = httpURLConnection.getInputStream();
                    image = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    httpURLConnection.disconnect();

                } catch(IOException e) {
                    e.printStackTrace();
                }

                if (image != null) {

                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.mBigContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
                    // The summary gets the body with its HTML markup removed by Html.fromHtml,
                    // while setContentText below gets the body exactly as passed.
                    bigPictureStyle.mSummaryText = NotificationCompat.Builder.limitCharSequenceLength(Html.fromHtml(body).toString());
                    bigPictureStyle.mSummaryTextSet = true;
                    bigPictureStyle.mPicture = image;

                    // Several fields are assigned twice here, and the later values win: the small
                    // icon ends as ic_notify and when ends as the parsed otherDate.
                    notificationBuilder.mNotification.icon = R.mipmap.ic_launcher;
                    notificationBuilder.mNotification.tickerText = NotificationCompat.Builder.limitCharSequenceLength(title);
                    notificationBuilder.mNotification.when = 0;
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setContentTitle(title);
                    notificationBuilder.mContentIntent = pendingIntent;
                    notificationBuilder.setSound(soundUri);
                    notificationBuilder.setStyle(bigPictureStyle);
                    // Hides the timestamp in the header even though when is set below.
                    notificationBuilder.mShowWhen = false;
                    notificationBuilder.mNotification.when = parseDate(otherDate);
                    notificationBuilder.mNotification.icon = R.drawable.ic_notify;
                    // Tints the small icon and the header with the colorPrimary resource.
                    notificationBuilder.mColor = context.getResources().getColor(R.color.colorPrimary);
                    notificationBuilder.setLargeIcon(image);
                    notificationBuilder.setContentText(body);

                    Notification notification = notificationBuilder.build();
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Only the picture form uses id 101; the text form uses 100.
                    notificationManager.notify(101, notification);

                }
                else
                {
                    showSimpleNotification(notificationBuilder, R.mipmap.ic_launcher, title, body, pendingIntent, soundUri,otherDate);
                }




            }
            else
            {
                showSimpleNotification(notificationBuilder, R.mipmap.ic_launcher, title, body, pendingIntent, soundUri,otherDate);
            }



        }
        else
        {
            showSimpleNotification(notificationBuilder, R.mipmap.ic_launcher, title, body, pendingIntent, soundUri,otherDate);


        }


    }



    /**
     * Text-only form. smallIcon ends up only as the large-icon bitmap, because mNotification.icon is later
     * replaced by R.drawable.ic_notify.
     */
    public final void showSimpleNotification(NotificationCompat.Builder notificationBuilder,
                                        int smallIcon, String titles, String message, PendingIntent resultPendingIntent, Uri soundUri,String otherDate) {

        final ArrayList<CharSequence> mListNotification = new ArrayList<>();
        mListNotification.add(
                NotificationCompat.Builder.limitCharSequenceLength(message)
        );
        notificationBuilder.mNotification.icon = smallIcon;
        notificationBuilder.mNotification.tickerText = NotificationCompat.Builder.limitCharSequenceLength(titles);
        notificationBuilder.mNotification.when = 0;
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentTitle(titles);
        notificationBuilder.mContentIntent = resultPendingIntent;
        notificationBuilder.setSound(soundUri);
        // BigTextStyle lets the expanded notification show the whole message instead of a single
        // collapsed line.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message);
        notificationBuilder.setStyle(style);
        notificationBuilder.mShowWhen = false;
        notificationBuilder.mNotification.when = parseDate(otherDate);
        notificationBuilder.mNotification.icon = R.drawable.ic_notify;
        notificationBuilder.mColor = context.getResources().getColor(R.color.colorPrimary);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),smallIcon));
        notificationBuilder.setContentText(message);

        Notification notification = notificationBuilder.build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(100, notification);


    }
}
