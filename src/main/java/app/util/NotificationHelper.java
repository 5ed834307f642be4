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

import c.i.b.j_2;
import c.i.b.k_2;
import c.i.b.l;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import typo.swipe.type.curve.R;

/**
 * Image notifications are posted under id 101 and text ones under id 100, so each new one replaces
 * the previous one of its kind.
 */
public class NotificationHelper {

    public Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }




    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone and returns 0 when parsing fails. A
     * null input throws NullPointerException, which is not caught. A new formatter is made per
     * call because SimpleDateFormat is not thread-safe.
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

        // setFlags replaces any flags the caller already set on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous PendingIntent, so the
        // newest intent's extras are used.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);



        l notificationBuilder;
        // Channels exist only from O onward. Creating an existing channel again changes only its
        // name and description. Below O, the same id is passed to the builder.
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
            notificationBuilder = new l(context,
                    notificationChannel.getId());

        } else {
            notificationBuilder = new l(context, "admin_channel");
        }

        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");

        if (!TextUtils.isEmpty(imageURL) ){
            // A non-empty imageURL that fails this check gets the text form.
            if (imageURL != null && imageURL.length() > 4 && Patterns.WEB_URL.matcher(imageURL).matches()) {

                Bitmap image = null;
                // This download runs on the calling thread; doing it on the main thread throws
                // NetworkOnMainThreadException. If the image cannot be decoded, image stays null
                // and the text form is used instead.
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

                    j_2 bigPictureStyle = new j_2();
                    bigPictureStyle.b = l.b(title);
                    bigPictureStyle.c_4 = l.b(Html.fromHtml(body).toString());
                    bigPictureStyle.d = true;
                    bigPictureStyle.e = image;

                    // The icon and when set here are overwritten below by R.drawable.ic_notify and
                    // parseDate(otherDate).
                    notificationBuilder.r.icon = R.mipmap.ic_launcher;
                    notificationBuilder.r.tickerText = l.b(title);
                    notificationBuilder.r.when = 0;
                    notificationBuilder.c(true);
                    notificationBuilder.e(title);
                    notificationBuilder.f = pendingIntent;
                    notificationBuilder.g(soundUri);
                    notificationBuilder.h(bigPictureStyle);
                    notificationBuilder.j = false;
                    notificationBuilder.r.when = parseDate(otherDate);
                    notificationBuilder.r.icon = R.drawable.ic_notify;
                    notificationBuilder.n = context.getResources().getColor(R.color.colorPrimary);
                    notificationBuilder.f(image);
                    notificationBuilder.d(body);

                    Notification notification = notificationBuilder.a();
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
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
     * Text-only form. smallIcon ends up only as the large-icon bitmap, because r.icon is later
     * replaced by R.drawable.ic_notify.
     */
    public final void showSimpleNotification(l notificationBuilder,
                                        int smallIcon, String titles, String message, PendingIntent resultPendingIntent, Uri soundUri,String otherDate) {

        final ArrayList<CharSequence> mListNotification = new ArrayList<>();
        mListNotification.add(
                l.b(message)
        );
        notificationBuilder.r.icon = smallIcon;
        notificationBuilder.r.tickerText = l.b(titles);
        // Overwritten below by parseDate(otherDate), which gives 0 when the date does not parse.
        notificationBuilder.r.when = 0;
        notificationBuilder.c(true);
        notificationBuilder.e(titles);
        notificationBuilder.f = resultPendingIntent;
        notificationBuilder.g(soundUri);
        k_2 style = new k_2();
        style.b(message);
        notificationBuilder.h(style);
        notificationBuilder.j = false;
        notificationBuilder.r.when = parseDate(otherDate);
        notificationBuilder.r.icon = R.drawable.ic_notify;
        notificationBuilder.n = context.getResources().getColor(R.color.colorPrimary);
        notificationBuilder.f(BitmapFactory.decodeResource(context.getResources(),smallIcon));
        notificationBuilder.d(message);

        Notification notification = notificationBuilder.a();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(100, notification);


    }
}
